/*
 * Base class for local LocationCallback implementations. Its asInterface returns the local object
 * when the binder has a LocationCallback attached under the descriptor, and otherwise wraps the
 * binder in a LocationCallbackProxy.
 */
package location;

import android.os.IBinder;
import android.os.IInterface;

import location.internal.BinderBase;

public abstract class LocationCallbackStub extends BinderBase implements LocationCallback {
    public static LocationCallback asInterface(IBinder iBinder) {
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.location.ILocationCallback");
        if (queryLocalInterface instanceof LocationCallback) {
            return (LocationCallback) queryLocalInterface;
        }
        return new LocationCallbackProxy(iBinder);
    }

    protected LocationCallbackStub() {
        super(null);
    }
}
