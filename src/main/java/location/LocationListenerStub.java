/*
 * Receiving side of the location listener binder interface. Subclasses implement onLocationChanged
 * and onFlush, and handleTransaction maps incoming transaction codes to them. asInterface returns
 * a local listener when one is attached under the descriptor, and otherwise wraps the binder in a
 * LocationListenerProxy.
 */
package location;

import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import location.internal.BinderBase;
import location.internal.ParcelHelper;

public abstract class LocationListenerStub extends BinderBase implements RemoteLocationListener {
    public LocationListenerStub() {
        super("com.google.android.gms.location.ILocationListener");
    }

    public static RemoteLocationListener asInterface(IBinder iBinder) {
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.location.ILocationListener");
        if (queryLocalInterface instanceof RemoteLocationListener) {
            return (RemoteLocationListener) queryLocalInterface;
        }
        return new LocationListenerProxy(iBinder);
    }

    @Override // location.internal.BinderBase
    protected final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            Location location = ParcelHelper.readParcelable(data, Location.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            onLocationChanged(location);
        } else if (code != 2) {
            return false;
        } else {
            onFlush();
        }
        return true;
    }
}
