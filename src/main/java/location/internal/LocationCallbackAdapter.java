/*
 * Receives location events as a listener stub and forwards each one to the registry's listener
 * holder. onLocationChanged and onFlush each wrap the event in a notifier object passed to
 * notifyListener. addRegistration adds another holder to the same registry and returns this
 * adapter, so the caller can keep using it.
 */
package location.internal;

import android.location.Location;

import com.google.android.gms.common.api.internal.ListenerHolder;

import location.LocationListenerStub;

final class LocationCallbackAdapter extends LocationListenerStub {
    private final ListenerRegistry registry;

    LocationCallbackAdapter(ListenerRegistry listenerRegistry) {
        this.registry = listenerRegistry;
    }

    @Override
    public final void onFlush() {
        this.registry.getHolder().notifyListener(new ClientCallback(this));
    }

    final LocationCallbackAdapter addRegistration(ListenerHolder listenerHolder) {
        this.registry.addListener(listenerHolder);
        return this;
    }

    @Override
    public final void onLocationChanged(Location location) {
        this.registry.getHolder().notifyListener(new LocationNotifier(this, location));
    }

    final ListenerRegistry getRegistry() {
        return this.registry;
    }
}
