package location.internal;

import com.google.android.gms.common.api.internal.ListenerHolder;

import location.LocationListener;

final class ClientCallback implements ListenerHolder.Notifier {
  final LocationCallbackAdapter adapter;

  ClientCallback(LocationCallbackAdapter adapter) {
    this.adapter = adapter;
  }

  /**
   * The listener must be a LocationListener, or the cast throws ClassCastException. Then the
   * adapter's registry is released.
   */
  @Override
  public final void notifyListener(Object listener) {
    LocationListener delegate = (LocationListener) listener;
    adapter.getRegistry().release();
  }

  @Override
  public final void onListenerCleared() {}
}
