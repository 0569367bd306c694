/*
 * Binder interface of the remote location service as used by LocationClient. It pairs deprecated
 * methods, which answer synchronously or through a status listener, with newer ones that take a
 * LocationCallbackRequest and reply through the binder inside it. Every method can throw
 * RemoteException when the cross-process call fails.
 */
package location.internal;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;

import app.internal.StatusCallback;

import location.LastLocationRequest;
import location.LocationSettingsRequest;
import location.FlagRequest;

public interface LocationManagerService extends IInterface {
    @Deprecated
    LocationAvailability getLocationAvailability(String packageName) throws RemoteException;

    @Deprecated
    Location getLastLocation() throws RemoteException;

    void checkLocationSettings(LocationSettingsRequest locationSettingsRequest, SettingsCallbacks callbacks, String str) throws RemoteException;

    @Deprecated
    void updateLocationRequest(LocationRequestUpdate locationRequestUpdate) throws RemoteException;

    /**
     * The answer goes to the callback binder inside locationCallbackRequest, not to a return
     * value.
     */
    void getLocationAvailabilityWithCallback(FlagRequest flagRequest, LocationCallbackRequest locationCallbackRequest) throws RemoteException;

    @Deprecated
    void getLastLocationWithStatusCallback(LastLocationRequest lastLocationRequest, LocationStatusListener locationStatusListener) throws RemoteException;

    /**
     * Completion is reported through statusCallback, while locations go to the listener binder in
     * the request.
     */
    void requestLocationUpdates(LocationCallbackRequest locationCallbackRequest, LocationRequest locationRequest, StatusCallback statusCallback) throws RemoteException;

    void getLastLocationWithCallback(LastLocationRequest lastLocationRequest, LocationCallbackRequest locationCallbackRequest) throws RemoteException;
}
