package location.internal;

import com.google.android.gms.common.api.internal.ListenerHolder;

import location.LocationListener;

final class ClientCallback implements ListenerHolder.Notifier {
  final LocationCallbackAdapter client;

  ClientCallback(LocationCallbackAdapter client) {
    this.client = client;
  }

  /**
   * The task must be a LocationListener, or the cast throws ClassCastException. Then the adapter's
   * client is released.
   */
  @Override
  public final void notifyListener(Object task) {
    LocationListener delegate = (LocationListener) task;
    client.getClient().release();
  }

  @Override
  public final void onListenerCleared() {}
}
