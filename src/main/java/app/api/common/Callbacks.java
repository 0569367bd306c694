package app.api.common;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface through which the service broker answers a getService request.
 */
public interface Callbacks extends IInterface {

  /** The broker finished: a status code, on success the service binder, and extra parameters. */
  void onPostInitComplete(int statusCode, IBinder service, Bundle params);

  /** A status without a service. */
  void onStatus(int statusCode, Bundle extras);

  /** As onPostInitComplete, with the connection's details. */
  void onServiceConnected(int statusCode, IBinder service, ConnectionInfo connectionInfo);
}
