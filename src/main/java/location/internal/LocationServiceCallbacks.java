/*
 * Binder interface for location service callbacks: one signal that a connection is established and
 * one that carries a status result.
 */
package location.internal;

import android.os.IInterface;

public interface LocationServiceCallbacks extends IInterface {
  void onConnectionEstablished();

  void onStatusResult(LocationStatusResult locationStatusResult);
}
