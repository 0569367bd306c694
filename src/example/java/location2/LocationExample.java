/*
 * Connects a GoogleApiClient for the location API to a services app installed through
 * ServicesAppHost. It then asks for the last location, availability, location updates and a
 * settings check, and reads LocationHelper, printing each answer. Device state is set through the
 * shadow LocationManager: fine location granted, GPS and network providers on, and a last GPS fix,
 * with later fixes pushed by simulateLocation. The main looper is flushed with idle() after each
 * asynchronous step so its callbacks print before the next step starts.
 */
package location2;

import static org.robolectric.Shadows.shadowOf;
import static servicesapp.ServicesAppHost.fix;
import static servicesapp.ServicesAppHost.idle;
import static servicesapp.ServicesAppHost.offMain;

import android.Manifest;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.location.LocationRequest;


import api.client.GoogleApiClient;

import location.LocationFeatures;
import location.LocationServices;
import location.LocationSettingsRequest;
import location.LocationSettingsStates;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import servicesapp.LocationManagerStandIn;
import servicesapp.ServiceBrokerStandIn;
import servicesapp.ServicesAppHost;

/**
 * Connects a GoogleApiClient for LocationServices.API to the stand-in of the services app and
 * prints what the location calls and LocationHelper return for the locations set on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationExample {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        // The host's part: the services app installed and bound to its stand-in, the device's fix.
        ServicesAppHost.install(app, "com.google.android.location.internal.GoogleLocationManagerService.START",
                "LocationManagerService", new ServiceBrokerStandIn(new LocationManagerStandIn(app), LocationFeatures.allFeatures));
        // Granted before connecting, so the fine-location permission check passes for every call
        // below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager device = shadowOf(app.getSystemService(android.location.LocationManager.class));
        device.setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        device.setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        // fix builds a location from latitude and longitude. This one becomes the GPS provider's
        // last known location, which step 2 can return.
        device.setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix(48.8584, 2.2945));

        // 1: connect.
        final GoogleApiClient client = new GoogleApiClient.Builder(app)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle connectionHint) {
                        System.out.println("1 onConnected");
                    }

                    @Override
                    public void onConnectionSuspended(int cause) {
                        System.out.println("1 onConnectionSuspended " + cause);
                    }
                })
                .build();
        // connect only starts the binding; idle then runs the queued main-looper work so
        // onConnected can print before step 2.
        client.connect();
        idle();

        // 2 and 3 wait for their answer, so they run off the main thread.
        System.out.println("2 getLastLocation: " + offMain(() -> LocationServices.FUSED_LOCATION_API.getLastLocation(client)));
        System.out.println("3 getLocationAvailability: "
                + offMain(() -> LocationServices.FUSED_LOCATION_API.getLocationAvailability(client)));

        // 4: updates; the device then reports a new fix.
        LocationRequest request = new LocationRequest.Builder(100, 1000L).build();
        LocationServices.FUSED_LOCATION_API.requestLocationUpdates(client, request,
                location -> System.out.println("4 onLocationChanged: " + location))
                .addStatusListener(status -> System.out.println("4 requestLocationUpdates: " + status));
        // The first idle delivers the request's status. The new fix is then simulated, and the
        // second idle delivers it to the listener.
        idle();
        device.simulateLocation(fix(48.8606, 2.3376));
        idle();

        // 5: settings.
        LocationServices.SETTINGS_API.checkLocationSettings(client,
                new LocationSettingsRequest.Builder().addLocationRequest(request).build())
                .setResultCallback(result -> {
                    // Both providers were enabled above, so the usable/present pairs show how the
                    // settings answer reflects them.
                    LocationSettingsStates states = result.getLocationSettingsStates();
                    System.out.println("5 checkLocationSettings: " + result.getStatus() + " gps usable/present "
                            + states.isGpsUsable() + "/" + states.isGpsPresent() + ", network usable/present "
                            + states.isNetworkLocationUsable() + "/" + states.isNetworkLocationPresent());
                });
        idle();

        // 6: LocationHelper on its own client.
        LocationHelper helper = new LocationHelper(app);
        // idle before the fix lets any main-looper work the helper queued while being built run
        // first, so the fix arrives after it.
        idle();
        device.simulateLocation(fix(43.7230, 10.3966));
        idle();
        // Prints whatever coordinates the helper holds once that fix has been delivered.
        System.out.println("6 LocationHelper: latitude " + helper.getLatitude() + ", longitude " + helper.getLongitude());
        // The example's client and the helper's locator are stopped separately, since each has its
        // own connection.
        client.disconnect();
        helper.getLocator().stopUpdates();
    }
}
