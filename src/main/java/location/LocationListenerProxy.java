/*
 * Wraps a remote IBinder as a RemoteLocationListener, giving the listener interface descriptor to
 * its base proxy; LocationListenerStub.asInterface creates one for binders with no local listener.
 */
package location;

import android.location.Location;
import android.os.IBinder;

import location.internal.SettingsProxy;

public final class LocationListenerProxy extends SettingsProxy implements RemoteLocationListener {
    LocationListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.ILocationListener");
    }

    @Override // location.RemoteLocationListener
    public final void onFlush() {
        throw null;
    }

    @Override // location.RemoteLocationListener
    public final void onLocationChanged(Location location) {
        throw null;
    }
}
