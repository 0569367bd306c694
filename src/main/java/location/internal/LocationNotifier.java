package location.internal;

import android.location.Location;

import com.google.android.gms.common.api.internal.ListenerHolder;

import location.LocationListener;

/** Hands one location to the listener held by the adapter's registry. */
final class LocationNotifier implements ListenerHolder.Notifier {
  final LocationCallbackAdapter adapter;
  final Location location;

  LocationNotifier(LocationCallbackAdapter adapter, Location location) {
    this.adapter = adapter;
    this.location = location;
  }

  /** The held listener must be a LocationListener, or the cast throws ClassCastException. */
  @Override
  public final void notifyListener(Object listener) {
    ((LocationListener) listener).onLocationChanged(location);
  }

  @Override
  public final void onListenerCleared() {}
}
