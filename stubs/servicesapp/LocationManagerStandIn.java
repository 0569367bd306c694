// Stand-in for the location manager service of the services app
// (com.google.android.gms), which these machines lack. It answers each call that
// location.internal.LocationClientStub sends by asking the device's android.location.LocationManager.
package servicesapp;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.provider.Settings;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

import location.LastLocationRequest;
import location.LocationSettingsResult;
import location.LocationSettingsStates;

import location.internal.LocationStatusResult;

import safeparcel.SafeParcelReader;
import safeparcel.SafeParcelWriter;

/**
 * Location manager binder. Codes 1 to 8 are LocationClientStub's: 1 availability, 2 last location,
 * 3 settings check, 4 updates of the older request parcel, 5 availability through a callback,
 * 6 last location through a status callback, 7 updates to a listener, 8 last location through a
 * callback request.
 */
public final class LocationManagerStandIn extends Binder {

    private static final String DESCRIPTOR = "com.google.android.gms.location.internal.IGoogleLocationManagerService";
    private static final String LOCATION_LISTENER = "com.google.android.gms.location.ILocationListener";
    private static final String STATUS_CALLBACK = "com.google.android.gms.common.api.internal.IStatusCallback";
    private static final String SETTINGS_CALLBACKS = "com.google.android.gms.location.internal.ISettingsCallbacks";
    private static final String AVAILABILITY_CALLBACK = "com.google.android.gms.location.internal.ILocationAvailabilityStatusCallback";
    private static final String LOCATION_STATUS_CALLBACK = "com.google.android.gms.location.internal.ILocationStatusCallback";
    private static final String FUSED_CALLBACK = "com.google.android.gms.location.internal.IFusedLocationProviderCallback";
    private static final int PRIORITY_HIGH_ACCURACY = 100;
    private static final int RESOLUTION_REQUIRED = 6;
    private static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;

    /** Reads a LocationRequest as {priority, interval}. */
    private static final Parcelable.Creator<long[]> REQUEST = new Parcelable.Creator<long[]>() {
        @Override
        public long[] createFromParcel(Parcel in) {
            long[] request = {0, 0};
            int end = SafeParcelReader.validateObjectHeader(in);
            while (in.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(in);
                int id = SafeParcelReader.getFieldId(header);
                if (id == 1) {
                    request[0] = SafeParcelReader.readInt(in, header);
                } else if (id == 2) {
                    request[1] = SafeParcelReader.readLong(in, header);
                } else {
                    SafeParcelReader.skipUnknownField(in, header);
                }
            }
            return request;
        }

        @Override
        public long[][] newArray(int size) {
            return new long[size][];
        }
    };

    private final Context context;
    private final LocationManager device;

    public LocationManagerStandIn(Context context) {
        this.context = context;
        this.device = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code < 1 || code > 8) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        switch (code) {
            case 1:
                data.readString();
                reply.writeNoException();
                reply.writeInt(1);
                writeAvailability(reply);
                return true;
            case 2:
                reply.writeNoException();
                reply.writeTypedObject(lastLocation(), 0);
                return true;
            case 3: {
                List<long[]> requests = readSettingsRequest(data);
                IBinder callbacks = data.readStrongBinder();
                Parcel out = call(SETTINGS_CALLBACKS);
                out.writeTypedObject(checkSettings(requests), 0);
                send(callbacks, out);
                break;
            }
            case 4: {
                // Fields 2 (request parcel holding the LocationRequest), 3 listener, 6 fused callback.
                long[] request = {0, 0};
                IBinder listener = null;
                IBinder fused = null;
                data.readInt();
                int end = SafeParcelReader.validateObjectHeader(data);
                while (data.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(data);
                    int id = SafeParcelReader.getFieldId(header);
                    if (id == 2) {
                        request = SafeParcelReader.createParcelable(data, header, new Parcelable.Creator<long[]>() {
                            @Override
                            public long[] createFromParcel(Parcel in) {
                                SafeParcelReader.validateObjectHeader(in);
                                return SafeParcelReader.createParcelable(in, SafeParcelReader.readHeader(in), REQUEST);
                            }

                            @Override
                            public long[][] newArray(int size) {
                                return new long[size][];
                            }
                        });
                    } else if (id == 3) {
                        listener = SafeParcelReader.readIBinder(data, header);
                    } else if (id == 6) {
                        fused = SafeParcelReader.readIBinder(data, header);
                    } else {
                        SafeParcelReader.skipUnknownField(data, header);
                    }
                }
                forwardUpdates(request, listener);
                Parcel out = call(FUSED_CALLBACK);
                out.writeTypedObject(new LocationStatusResult(Status.RESULT_SUCCESS), 0);
                send(fused, out);
                break;
            }
            case 5: {
                if (data.readInt() != 0) {
                    data.setDataPosition(SafeParcelReader.validateObjectHeader(data));
                }
                Parcel out = call(AVAILABILITY_CALLBACK);
                out.writeTypedObject(Status.RESULT_SUCCESS, 0);
                out.writeInt(1);
                writeAvailability(out);
                send(readCallbackRequest(data), out);
                break;
            }
            case 6: {
                skipLastLocationRequest(data);
                Parcel out = call(LOCATION_STATUS_CALLBACK);
                out.writeTypedObject(Status.RESULT_SUCCESS, 0);
                out.writeTypedObject(lastLocation(), 0);
                send(data.readStrongBinder(), out);
                break;
            }
            case 7: {
                IBinder listener = readCallbackRequest(data);
                long[] request = data.readInt() != 0 ? REQUEST.createFromParcel(data) : new long[] {0, 0};
                IBinder statusCallback = data.readStrongBinder();
                forwardUpdates(request, listener);
                Parcel out = call(STATUS_CALLBACK);
                out.writeTypedObject(Status.RESULT_SUCCESS, 0);
                send(statusCallback, out);
                break;
            }
            default: {
                skipLastLocationRequest(data);
                Parcel out = call(LOCATION_STATUS_CALLBACK);
                out.writeTypedObject(Status.RESULT_SUCCESS, 0);
                out.writeTypedObject(lastLocation(), 0);
                send(readCallbackRequest(data), out);
                break;
            }
        }
        reply.writeNoException();
        return true;
    }

    /** The newest last known location of the enabled providers, or null. */
    private Location lastLocation() {
        Location best = null;
        for (String provider : device.getProviders(true)) {
            Location location = device.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    /** LocationAvailability: available while an enabled provider has a location. */
    private void writeAvailability(Parcel out) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeBoolean(out, 1, lastLocation() != null);
        SafeParcelWriter.finishObjectHeader(out, start);
    }

    /**
     * High accuracy needs GPS, the other priorities GPS or network. When that is not switched on,
     * the answer asks the user to switch it on, or says it cannot be had without the provider.
     */
    private LocationSettingsResult checkSettings(List<long[]> requests) {
        List<String> present = device.getAllProviders();
        boolean gps = device.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = device.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean needsGps = false;
        for (long[] request : requests) {
            needsGps |= request[0] == PRIORITY_HIGH_ACCURACY;
        }
        // Bluetooth LE is always reported as neither usable nor present here, whatever the device
        // has, whereas the real location service fills LocationSettingsStates with the device's
        // actual BLE state.
        LocationSettingsStates states = new LocationSettingsStates(gps, network, false,
                present.contains(LocationManager.GPS_PROVIDER), present.contains(LocationManager.NETWORK_PROVIDER), false);
        Status status;
        if (requests.isEmpty() || (needsGps ? gps : gps || network)) {
            status = Status.RESULT_SUCCESS;
        } else if (needsGps && !states.isGpsPresent()) {
            status = new Status(SETTINGS_CHANGE_UNAVAILABLE);
        } else {
            // When the check fails, the resolution here only opens the system location source
            // settings screen, whereas the real service's resolution shows its own prompt asking
            // the user to turn location on.
            Intent settings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            status = new Status(RESOLUTION_REQUIRED, "Location is switched off",
                    PendingIntent.getActivity(context, 0, settings, PendingIntent.FLAG_IMMUTABLE));
        }
        return new LocationSettingsResult(status, states);
    }

    /** Sends each new location of the enabled providers to the listener binder (code 1). */
    private void forwardUpdates(long[] request, final IBinder listener) {
        android.location.LocationListener forward = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                Parcel out = call(LOCATION_LISTENER);
                out.writeTypedObject(location, 0);
                send(listener, out);
            }
        };
        for (String provider : device.getProviders(true)) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                // Updates use only the interval read by REQUEST and a minimum distance of 0, since
                // every other LocationRequest field is skipped, whereas the real fused provider
                // also applies settings such as the minimum update distance.
                device.requestLocationUpdates(provider, request[1], 0f, forward, Looper.getMainLooper());
            }
        }
    }

    /** The requests of a LocationSettingsRequest (field 1). */
    private static List<long[]> readSettingsRequest(Parcel data) {
        List<long[]> requests = new ArrayList<>();
        if (data.readInt() == 0) {
            return requests;
        }
        int end = SafeParcelReader.validateObjectHeader(data);
        while (data.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(data);
            // Only the list of location requests (field 1) is read, and the always-show and
            // need-BLE flags of a LocationSettingsRequest are skipped, so, unlike the real
            // service, a request that needs BLE never changes the outcome.
            if (SafeParcelReader.getFieldId(header) == 1) {
                List<long[]> list = SafeParcelReader.createTypedList(data, header, REQUEST);
                if (list != null) {
                    requests.addAll(list);
                }
            } else {
                SafeParcelReader.skipUnknownField(data, header);
            }
        }
        return requests;
    }

    /** The callback binder (field 3) of a LocationCallbackRequest. */
    private static IBinder readCallbackRequest(Parcel data) {
        IBinder callback = null;
        if (data.readInt() == 0) {
            return null;
        }
        int end = SafeParcelReader.validateObjectHeader(data);
        while (data.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(data);
            if (SafeParcelReader.getFieldId(header) == 3) {
                callback = SafeParcelReader.readIBinder(data, header);
            } else {
                SafeParcelReader.skipUnknownField(data, header);
            }
        }
        return callback;
    }

    private static void skipLastLocationRequest(Parcel data) {
        if (data.readInt() != 0) {
            LastLocationRequest.CREATOR.createFromParcel(data);
        }
    }

    private static Parcel call(String descriptor) {
        Parcel out = Parcel.obtain();
        out.writeInterfaceToken(descriptor);
        return out;
    }

    /** Code 1 to the callback binder, then the parcel is recycled. */
    private static void send(IBinder callback, Parcel out) {
        Parcel reply = Parcel.obtain();
        try {
            callback.transact(1, out, reply, 0);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            out.recycle();
            reply.recycle();
        }
    }
}
