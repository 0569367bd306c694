/*
 * Adapts a FragmentCallbacks listener to ServiceClient.BaseConnectionCallbacks by passing each
 * connection event and its argument straight through to the wrapped listener.
 */
package app.api.common;

import android.os.Bundle;

import app.internal.FragmentCallbacks;

final class ConnectionCallbacksAdapter implements ServiceClient.BaseConnectionCallbacks {

  
  final FragmentCallbacks callback;

  
  ConnectionCallbacksAdapter(FragmentCallbacks callback) {
    this.callback = callback;
  }

  @Override
  public final void onConnectionSuspended(int cause) {
    callback.onConnectionSuspended(cause);
  }

  @Override
  public final void onConnected(Bundle connectionHint) {
    callback.onConnected(connectionHint);
  }
}
