package locator;

import android.Manifest;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;

import api.client.GoogleApiClient;
import api.client.PendingResult;
import api.client.ResultCallback;

import location.LocationServices;
import location.LocationSettingsRequest;
import location.LocationSettingsResult;

import play.availability.ResolvableResult;

/**
 * Delivers location updates to one listener through a GoogleApiClient with LocationServices.API.
 * Before updates are requested the location settings are checked; when they do not fit the
 * request, the listener gets the buttons for a settings dialog and is asked to restart once
 * location is switched on.
 */
public final class LocationManager {

    /** Accuracy asked of the location service. */
    public enum LocationPriority {
        HIGH(100);

        final int value;

        LocationPriority(int value) {
            this.value = value;
        }
    }

    /** What went wrong; the message passed along says more. */
    public enum LocationError {
        CONNECTION_FAILED,
        SETTINGS_UNAVAILABLE,
        SETTINGS_DECLINED,
        RESOLUTION_FAILED,
        REQUEST_FAILED
    }

    /** Told of locations and of everything the user has to do for them. */
    public interface LocationListener {
        /** Location was switched on after a settings check failed: stop and start the updates. */
        void onRestartRequested();

        /** The first listener switches location on through the service's dialog, the second declines. */
        void onSettingsDialogShown(View.OnClickListener switchOnListener, DialogInterface.OnClickListener declineListener);

        void onLocationError(LocationError locationError, String message);

        /** The first listener opens the system location settings, the second declines. */
        void onFallBackToSystemSettings(View.OnClickListener openSettingsListener, DialogInterface.OnClickListener declineListener);

        /** No location permission is granted; the app should explain and ask for it. */
        void onExplainLocationPermission();

        /** The settings check needs the user to switch location on. */
        void onResolutionRequired();

        void onLocationChanged(Location location);
    }

    // Status codes of a settings check.
    private static final int RESOLUTION_REQUIRED = 6;
    private static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;

    private final Context context;
    private final LocationListener listener;
    private final LocationRequest locationRequest;
    private final boolean alwaysShow;
    private final location.LocationListener updates = new location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Updates still in flight after stopUpdates are dropped.
            if (updating) {
                listener.onLocationChanged(location);
            }
        }
    };
    private final BroadcastReceiver providersReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isLocationEnabled()) {
                unregisterProvidersReceiver();
                listener.onRestartRequested();
            }
        }
    };

    private GoogleApiClient client;
    private boolean enabled;
    private boolean updating;
    private boolean receiverRegistered;

    /**
     * @param alwaysShow whether the settings dialog is asked for even when location is only
     *     partly off
     */
    public LocationManager(Context context, LocationListener listener, LocationPriority priority, long intervalMillis, boolean alwaysShow) {
        this.context = context;
        this.listener = listener;
        this.locationRequest = new LocationRequest.Builder(priority.value, intervalMillis).build();
        this.alwaysShow = alwaysShow;
    }

    /** While disabled no updates are requested; disabling stops running updates. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            stopUpdates();
        }
    }

    /** Builds the client and starts the updates. */
    public void initialize() {
        if (client == null) {
            client = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected(Bundle connectionHint) {
                            checkSettings();
                        }

                        @Override
                        public void onConnectionSuspended(int cause) {
                            listener.onRestartRequested();
                        }
                    })
                    .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(ResolvableResult result) {
                            listener.onLocationError(LocationError.CONNECTION_FAILED,
                                    "Connection failed with error code " + result.getErrorCode());
                        }
                    })
                    .build();
        }
        startUpdates();
    }

    /** Connects the client; once connected the settings are checked and updates requested. */
    public void startUpdates() {
        if (!enabled || client == null) {
            return;
        }
        if (!hasLocationPermission()) {
            listener.onExplainLocationPermission();
            return;
        }
        updating = true;
        if (client.isConnected()) {
            checkSettings();
        } else {
            client.connect();
        }
    }

    /**
     * Clears the updating flag and disconnects the client. Disconnecting does not end the location
     * registration (LocationApi has no call to remove it): the listener still gets the fixes the
     * device reports, and only the cleared flag keeps them from reaching the LocationListener.
     */
    public void stopUpdates() {
        updating = false;
        unregisterProvidersReceiver();
        if (client != null) {
            client.disconnect();
        }
    }

    private void checkSettings() {
        if (!updating) {
            return;
        }
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(alwaysShow)
                .build();
        LocationServices.SETTINGS_API.checkLocationSettings(client, settingsRequest)
                .setResultCallback(new ResultCallback<LocationSettingsResult>() {
                    @Override
                    public void onResult(LocationSettingsResult result) {
                        onSettingsResult(result.getStatus());
                    }
                });
    }

    private void onSettingsResult(Status status) {
        if (!updating || !client.isConnected()) {
            return;
        }
        if (status.isSuccess()) {
            requestUpdates();
            return;
        }
        switch (status.getStatusCode()) {
            case RESOLUTION_REQUIRED:
                listener.onResolutionRequired();
                final PendingIntent resolution = status.getResolution();
                if (resolution == null) {
                    offerSystemSettings();
                    return;
                }
                registerProvidersReceiver();
                listener.onSettingsDialogShown(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            resolution.send();
                        } catch (PendingIntent.CanceledException e) {
                            listener.onLocationError(LocationError.RESOLUTION_FAILED, String.valueOf(e.getMessage()));
                            offerSystemSettings();
                        }
                    }
                }, declined());
                break;
            case SETTINGS_CHANGE_UNAVAILABLE:
                offerSystemSettings();
                break;
            default:
                listener.onLocationError(LocationError.SETTINGS_UNAVAILABLE,
                        "Location settings check failed: " + status);
                break;
        }
    }

    private void offerSystemSettings() {
        registerProvidersReceiver();
        listener.onFallBackToSystemSettings(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }, declined());
    }

    private DialogInterface.OnClickListener declined() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                unregisterProvidersReceiver();
                listener.onLocationError(LocationError.SETTINGS_DECLINED, "Location was not switched on");
            }
        };
    }

    private void requestUpdates() {
        PendingResult<Status> pending = LocationServices.FUSED_LOCATION_API.requestLocationUpdates(client, locationRequest, updates);
        pending.addStatusListener(new PendingResult.StatusCallback() {
            @Override
            public void onStatus(Status status) {
                if (!status.isSuccess()) {
                    listener.onLocationError(LocationError.REQUEST_FAILED,
                            "Location updates were refused: " + status);
                }
            }
        });
    }

    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isLocationEnabled() {
        android.location.LocationManager system =
                (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return system != null && LocationManagerCompat.isLocationEnabled(system);
    }

    private void registerProvidersReceiver() {
        if (!receiverRegistered) {
            context.registerReceiver(providersReceiver, new IntentFilter(android.location.LocationManager.PROVIDERS_CHANGED_ACTION));
            receiverRegistered = true;
        }
    }

    private void unregisterProvidersReceiver() {
        if (receiverRegistered) {
            context.unregisterReceiver(providersReceiver);
            receiverRegistered = false;
        }
    }
}
