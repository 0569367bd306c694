/*
 * Turns LocationManagerService calls into binder transactions on a remote object. Each method gets
 * a request parcel from SettingsProxy, writes its arguments and sends it. The first two methods
 * block through transactAndRead, read a parcelable from the reply and recycle it. The other six
 * are one-way and return before the service acts; their answers come back through the callback
 * binders or callback requests they carry.
 */
package location.internal;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;

import app.internal.StatusCallback;

import location.FlagRequest;
import location.LastLocationRequest;
import location.LocationSettingsRequest;

/**
 * Proxy of a remote LocationManagerService. Every call writes the interface token, then its
 * arguments in order: parcelables as typed objects, callbacks as binders. The transaction codes
 * follow the order of the interface's methods, 1 to 8.
 */
final class LocationClientStub extends SettingsProxy implements LocationManagerService {
    LocationClientStub(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    @Override
    public final LocationAvailability getLocationAvailability(String packageName) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeString(packageName);
        // transactAndRead waits for the reply, which holds a null marker and then the
        // LocationAvailability, read by the 0-means-null rule.
        Parcel reply = transactAndRead(1, data);
        try {
            return ParcelHelper.readParcelable(reply, LocationAvailability.CREATOR);
        } finally {
            reply.recycle();
        }
    }

    @Override
    public final Location getLastLocation() throws RemoteException {
        // Only the token is sent; a 0 marker in the reply yields a null Location.
        Parcel reply = transactAndRead(2, obtainRequestParcel());
        try {
            return ParcelHelper.readParcelable(reply, Location.CREATOR);
        } finally {
            reply.recycle();
        }
    }

    @Override
    public final void checkLocationSettings(LocationSettingsRequest locationSettingsRequest, SettingsCallbacks callbacks, String str) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeTypedObject(locationSettingsRequest, 0);
        // The callbacks are passed as a binder, so the service calls back into this process
        // instead of receiving a copy.
        data.writeStrongInterface(callbacks);
        data.writeString(str);
        // One-way, so nothing the service does is seen here; the outcome arrives through the
        // callbacks.
        transactOneway(3, data);
    }

    @Override
    public final void updateLocationRequest(LocationRequestUpdate locationRequestUpdate) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeTypedObject(locationRequestUpdate, 0);
        transactOneway(4, data);
    }

    @Override
    public final void getLocationAvailabilityWithCallback(FlagRequest flagRequest, LocationCallbackRequest locationCallbackRequest) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeTypedObject(flagRequest, 0);
        data.writeTypedObject(locationCallbackRequest, 0);
        transactOneway(5, data);
    }

    @Override
    public final void getLastLocationWithStatusCallback(LastLocationRequest lastLocationRequest, LocationStatusListener locationStatusListener) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeTypedObject(lastLocationRequest, 0);
        data.writeStrongInterface(locationStatusListener);
        transactOneway(6, data);
    }

    @Override
    public final void requestLocationUpdates(LocationCallbackRequest locationCallbackRequest, LocationRequest locationRequest, StatusCallback statusCallback) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeTypedObject(locationCallbackRequest, 0);
        data.writeTypedObject(locationRequest, 0);
        data.writeStrongInterface(statusCallback);
        // The order here (callback request, location request, status callback) differs from the
        // other calls and must match the order the service reads for code 7.
        transactOneway(7, data);
    }

    @Override
    public final void getLastLocationWithCallback(LastLocationRequest lastLocationRequest, LocationCallbackRequest locationCallbackRequest) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeTypedObject(lastLocationRequest, 0);
        data.writeTypedObject(locationCallbackRequest, 0);
        transactOneway(8, data);
    }
}
