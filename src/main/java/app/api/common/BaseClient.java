package app.api.common;

import play.availability.ResolvableResult;

/**
 * Listeners that a caller hands to an Api.Client when it connects it.
 */
public interface BaseClient {

  /** Told how the client's attempt to reach its service ended. */
  interface ConnectCallback {
    void onConnectResult(ResolvableResult result);
  }

  /** Told when an established or starting connection fails. */
  interface FailureListener {
    void onConnectionFailed(ResolvableResult result);
  }
}
