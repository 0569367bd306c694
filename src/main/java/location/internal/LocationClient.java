/*
 * Client for the remote location manager service. For each call it picks a newer callback-based
 * service method or an older one, based on the feature versions the connected service reports.
 * Results reach callers through a TaskCompletionSource, which is either set at once from a
 * synchronous reply or completed later by a callback stub. Per-listener state lives in maps keyed
 * by listener key, and each map is locked on itself. requestLocationUpdates fills
 * listenerAdapters. onDisconnected clears listenerAdapters, activityCallbacks and
 * locationCallbacks.
 */
package location.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationRequest;

import java.util.Objects;

import app.api.common.ClientSettings;
import app.api.common.BaseGmsClient;

import app.internal.ConnectionResultListener;
import app.internal.FragmentCallbacks;

import androidx.collection.ArrayMap;

import location.FlagRequest;
import location.LastLocationRequest;
import location.LocationFeatures;

import play.availability.Feature;

import tasks.TaskCompletionSource;

public final class LocationClient extends BaseGmsClient {
    /**
     * Listener key to the LocationCallbackAdapter registered for it. Read and written only while
     * synchronized on this map.
     */
    private final ArrayMap listenerAdapters = new ArrayMap();
    private final ArrayMap activityCallbacks = new ArrayMap();
    private final ArrayMap locationCallbacks = new ArrayMap();
    private final ArrayMap locationListeners = new ArrayMap();

    public LocationClient(Context context, Looper looper, ClientSettings clientSettings, FragmentCallbacks fragmentCallbacks, ConnectionResultListener connectionFailedListener) {
        super(context, looper, 23, clientSettings, fragmentCallbacks, connectionFailedListener);
    }

    // True when the connected service offers the feature at least in the given version.
    private final boolean hasFeature(Feature localFeature) {
        // A null array means the connected service reported no features, and the answer is false.
        Feature[] availableFeatures = getAvailableFeatures();
        if (availableFeatures != null) {
            Feature remoteFeature = null;
            int i = 0;
            // Linear search by feature name; the first match wins.
            while (true) {
                if (i >= availableFeatures.length) {
                    break;
                } else if (localFeature.getName().equals(availableFeatures[i].getName())) {
                    remoteFeature = availableFeatures[i];
                    break;
                } else {
                    i++;
                }
            }

            if (remoteFeature == null) {
                return false;
            }

            // Compares only versions. For example, local version 2 with remote version 3 gives
            // true, while remote version 1 gives false.
            return remoteFeature.getVersion() >= localFeature.getVersion();
        }

        return false;
    }

    @Override
    public final int getMinApkVersion() { return 11717000; }
    @Override
    protected final IInterface createServiceInterface(IBinder iBinder) {
        LocationManagerService locationManagerService;
        // A null binder yields a null service.
        if (iBinder == null) {
            locationManagerService = null;
        } else {
            // queryLocalInterface returns the in-process implementation when the service lives in
            // this process. Otherwise the raw binder is wrapped in a LocationClientStub proxy.
            IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.location.internal.IGoogleLocationManagerService");
            if (iInterface instanceof LocationManagerService) {
                locationManagerService = (LocationManagerService) iInterface;
            } else {
                locationManagerService = new LocationClientStub(iBinder);
            }
        }
        return locationManagerService;
    }

    @Override
    public final play.availability.Feature[] getApiFeatures() { return LocationFeatures.allFeatures; }
    @Override
    protected final String getServiceDescriptor() {
        // Must match the descriptor passed to queryLocalInterface in createServiceInterface.
        return "com.google.android.gms.location.internal.IGoogleLocationManagerService";
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.location.internal.GoogleLocationManagerService.START";
    }

    @Override
    public final void onDisconnected(int cause) {
        // The base class handles the disconnect first. Then each map is cleared under its own
        // lock, so a concurrent requestLocationUpdates never sees a half-updated map.
        super.onDisconnected(cause);
        synchronized (this.listenerAdapters) {
            this.listenerAdapters.clear();
        }
        synchronized (this.activityCallbacks) {
            this.activityCallbacks.clear();
        }
        synchronized (this.locationCallbacks) {
            this.locationCallbacks.clear();
        }
    }

    @Override
    public final boolean usesClientTelemetry() { return true; }

    public final void getLocationAvailability(FlagRequest flagRequest, TaskCompletionSource taskCompletionSource) throws RemoteException {
        // With the callback feature, the answer comes later: LocationAvailabilityStub holds the
        // task source and completes it, and the request uses version 5 with only the callback
        // binder set.
        if (this.hasFeature(LocationFeatures.locationUpdatesWithCallback)) {
            ((LocationManagerService) getService()).getLocationAvailabilityWithCallback(
                    flagRequest,
                    new LocationCallbackRequest(
                        5,
                        null,
                        new LocationAvailabilityStub(taskCompletionSource),
                        null,
                        null
                    )
            );
            return;
        }
        // Fallback: a synchronous call with the app's package name sets the result at once. A
        // RemoteException goes to the caller and leaves the task unset.
        taskCompletionSource.setResult(((LocationManagerService) getService()).getLocationAvailability(getContext().getPackageName()));
    }

    public final void getLastLocation(LastLocationRequest lastLocationRequest, TaskCompletionSource taskCompletionSource) throws RemoteException{
        // Three tiers, newest first. With the callback feature, version 4 wraps the status
        // callback in a LocationCallbackRequest. Next, the status-callback method is used. Last
        // comes a synchronous getLastLocation that does not send lastLocationRequest at all.
        if (this.hasFeature(LocationFeatures.locationUpdatesWithCallback)) {
            ((LocationManagerService) this.getService()).
                getLastLocationWithCallback(lastLocationRequest, LocationCallbackRequest.forListener(
                    new LastLocationStatusCallback(taskCompletionSource))
                );
        } else if (this.hasFeature(LocationFeatures.getLastLocationWithRequest)) {
            ((LocationManagerService) this.getService()).getLastLocationWithStatusCallback(lastLocationRequest, new LastLocationStatusCallback(taskCompletionSource));
        } else {
            taskCompletionSource.setResult(((LocationManagerService) this.getService()).getLastLocation());
        }
    }

    public final void requestLocationUpdates(ListenerRegistry listenerRegistry, LocationRequest locationRequest, TaskCompletionSource taskCompletionSource) throws RemoteException{
        ListenerHolder holder = listenerRegistry.getHolder();
        ListenerHolder.ListenerKey listenerKey = holder.getListenerKey();
        // Throws NullPointerException when the holder has no listener key.
        Objects.requireNonNull(listenerKey);

        // Computed once before taking the lock, so both branches below agree on which protocol to
        // use.
        boolean doesSupportCallbacks = this.hasFeature(LocationFeatures.locationUpdatesWithCallback);
        LocationCallbackAdapter adapter = null;
        LocationCallbackAdapter result = null;

        synchronized (this.listenerAdapters) {
            adapter = (LocationCallbackAdapter) this.listenerAdapters.get(listenerKey);

            // Without callback support an existing adapter is reused for the same listener key.
            if (doesSupportCallbacks || adapter == null) {
                result = new LocationCallbackAdapter(listenerRegistry);
                this.listenerAdapters.put(listenerKey, result);
            } else {
                result = adapter.addRegistration(holder);
                adapter = null;
            }

            // The service call runs while the listenerAdapters lock is held, so the map change and
            // the registration are ordered against other callers and onDisconnected. The callback
            // path sends the previous and new adapters with the key's id string, and
            // StatusResultCallback completes the task with a null result.
            if (doesSupportCallbacks) {
                ((LocationManagerService) this.getService()).requestLocationUpdates(
                    LocationCallbackRequest.forCallback(adapter, result, listenerKey.toIdString()),
                    locationRequest,
                    new StatusResultCallback(
                        null,
                        taskCompletionSource
                    )
                );

            } else {
                LocationManagerService manager = (LocationManagerService) this.getService();
                // The request is wrapped with no tags, no flags and no expiration change.
                ParcelableLocationRequest request = ParcelableLocationRequest.create(null, locationRequest);
                ResultListenerAdapter pending = new ResultListenerAdapter(taskCompletionSource, result);

                String tag = listenerKey.toIdString();
                // Version 1. The adapter fills the listener slot and the ResultListenerAdapter
                // fills the fused-callback slot. The client callback and pending intent stay null.
                LocationRequestUpdate update = new LocationRequestUpdate(
                    1,
                    request,
                    result,
                    null,
                    null,
                    pending,
                    tag
                );
                manager.updateLocationRequest(update);
            }
        }

    }

}
