/*
 * Wraps a remote IBinder as a LocationCallback, handing the binder and the callback interface
 * descriptor to its base proxy.
 */
package location;

import android.os.IBinder;

import location.internal.SettingsProxy;

public final class LocationCallbackProxy extends SettingsProxy implements LocationCallback {
    LocationCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.ILocationCallback");
    }
}
