/*
 * Drives the location client API against an in-process services app and Robolectric's location
 * manager. installServices registers a broker for the services bind action; the broker offers the
 * chosen features and hands out a binder named LocationManagerService. That binder records each
 * transaction code in codes and then forwards it to a LocationManagerStandIn over the same app.
 * connect builds a client whose callbacks and failure listener append to events, and idle runs the
 * queued work so results arrive before the asserts. Calls that return a value go through offMain.
 * setUp enables both providers and sets a last GPS fix, and tearDown disconnects and idles past
 * the five-second unbinding delay so no binding carries into the next test.
 */
package location2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static servicesapp.ServicesAppHost.fix;
import static servicesapp.ServicesAppHost.idle;
import static servicesapp.ServicesAppHost.offMain;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import api.client.GoogleApiClient;

import location.LocationFeatures;
import location.LocationServices;
import location.LocationSettingsRequest;
import location.LocationSettingsResult;
import location.LocationSettingsStates;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;

import play.availability.Feature;
import play.availability.ResolvableResult;

import servicesapp.LocationManagerStandIn;
import servicesapp.ServiceBrokerStandIn;
import servicesapp.ServicesAppHost;

/** Location calls and LocationHelper against the stand-in of the services app. */
@RunWith(RobolectricTestRunner.class)
public class LocationServicesTest {

    private static final String GPS = android.location.LocationManager.GPS_PROVIDER;
    private static final String NETWORK = android.location.LocationManager.NETWORK_PROVIDER;

    /**
     * Ordered log of everything reported back (connection strings, the failure result, statuses
     * and delivered latitudes), so a test can assert the whole sequence as one list.
     */
    private final List<Object> events = new ArrayList<>();
    /** The LocationManagerService transactions that reached the stand-in. */
    private final List<Integer> codes = new ArrayList<>();
    private Application app;
    private ShadowLocationManager device;
    private GoogleApiClient client;
    private LocationHelper helper;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        device = shadowOf(app.getSystemService(android.location.LocationManager.class));
        // Both providers start enabled with a known last GPS fix; a test that needs GPS off turns
        // it off before connecting.
        device.setProviderEnabled(GPS, true);
        device.setProviderEnabled(NETWORK, true);
        device.setLastKnownLocation(GPS, fix(48.8584, 2.2945));
    }

    @After
    public void tearDown() {
        // Only some tests create a client or a helper, hence the null checks.
        if (client != null) {
            client.disconnect();
        }
        if (helper != null) {
            helper.getLocator().stopUpdates();
        }
        // The shared client manager drops its binding once it has been unused for 5 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    /** The host's part: the services app installed and its stand-in offering the features. */
    private void installServices(Feature... features) {
        ServicesAppHost.install(app, "com.google.android.location.internal.GoogleLocationManagerService.START",
                "LocationManagerService",
                new ServiceBrokerStandIn(new Binder() {
                    // Built for each install over the test's app, so what it reports comes from
                    // the device state set in setUp and in the test.
                    private final Binder standIn = new LocationManagerStandIn(app);

                    @Override
                    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                        // Recorded before forwarding, so codes keeps the call order even when a
                        // transaction fails.
                        codes.add(code);
                        return standIn.transact(code, data, reply, flags);
                    }
                }, features));
    }

    private void connect() {
        client = new GoogleApiClient.Builder(app)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle connectionHint) {
                        events.add("connected");
                    }

                    @Override
                    public void onConnectionSuspended(int cause) {
                        events.add("suspended");
                    }
                })
                .addOnConnectionFailedListener(result -> events.add(result))
                .build();
        // connect only starts connecting; onConnected or the failure arrives when queued work
        // runs, which is why tests idle next.
        client.connect();
    }

    @Test
    public void connectReportsOnConnected() {
        installServices(LocationFeatures.allFeatures);
        connect();
        idle();
        assertEquals(List.of("connected"), events);
        assertTrue(client.isConnected());
    }

    @Test
    public void getLastLocationReturnsTheDevicesLastFix() throws Exception {
        installServices(LocationFeatures.allFeatures);
        connect();
        idle();
        // The fix set in setUp comes back through the services binder, with latitude and longitude
        // compared to within 1e-9.
        Location location = offMain(() -> LocationServices.FUSED_LOCATION_API.getLastLocation(client));
        assertEquals(48.8584, location.getLatitude(), 1e-9);
        assertEquals(2.2945, location.getLongitude(), 1e-9);
    }

    @Test
    public void getLocationAvailabilitySaysALocationIsAvailable() throws Exception {
        installServices(LocationFeatures.allFeatures);
        connect();
        idle();
        assertTrue(offMain(() -> LocationServices.FUSED_LOCATION_API.getLocationAvailability(client)).isLocationAvailable());
    }

    @Test
    public void requestLocationUpdatesSucceedsAndDeliversEachNewFix() {
        installServices(LocationFeatures.allFeatures);
        connect();
        idle();
        requestUpdates();
        // events holds the connection, then the request's success status, then the latitude of the
        // fix simulated in requestUpdates; the setUp fix is not delivered as an update.
        assertEquals(List.of("connected", Status.RESULT_SUCCESS, 48.8606), events);
    }

    @Test
    public void checkLocationSettingsMatchesTheDevice() {
        installServices(LocationFeatures.allFeatures);
        // With GPS off before connecting, priority 102 is still met by network alone: GPS is
        // present but not usable, while network is both.
        device.setProviderEnabled(GPS, false);
        connect();
        idle();
        LocationSettingsResult result = checkSettings(102);
        assertTrue(result.getStatus().isSuccess());
        LocationSettingsStates states = result.getLocationSettingsStates();
        assertFalse(states.isGpsUsable());
        assertTrue(states.isGpsPresent());
        assertTrue(states.isNetworkLocationUsable());
        assertTrue(states.isNetworkLocationPresent());
    }

    @Test
    public void settingsNotMetAskForAResolution() {
        installServices(LocationFeatures.allFeatures);
        device.setProviderEnabled(GPS, false);
        connect();
        idle();
        // Priority 100 is not met with GPS off, so the status is 6 and carries a resolution to
        // show the user.
        Status status = checkSettings(100).getStatus();
        assertEquals(6, status.getStatusCode());
        assertNotNull(status.getResolution());
    }

    @Test
    public void locationHelperKeepsTheLastFixAsStrings() {
        installServices(LocationFeatures.allFeatures);
        // LocationHelper connects by itself; after a simulated fix it holds the coordinates as
        // strings, for example 43.723 as "43.723".
        helper = new LocationHelper(app);
        idle();
        device.simulateLocation(fix(43.723, 10.3966));
        idle();
        assertEquals("43.723", helper.getLatitude());
        assertEquals("10.3966", helper.getLongitude());
    }

    @Test
    public void locationHelperIsToldOfANeededResolution() {
        installServices(LocationFeatures.allFeatures);
        device.setProviderEnabled(GPS, false);
        // When its settings check needs resolving, the helper marks the location pending and holds
        // no latitude.
        helper = new LocationHelper(app);
        idle();
        assertTrue(helper.isLocationPending());
        assertEquals(null, helper.getLatitude());
    }

    @Test
    public void aFailedConnectionReachesTheListenerAndTheQueuedCall() {
        // The services app is not installed.
        helper = new LocationHelper(app);
        // With no services app installed, connect fails with code 1. The settings call made before
        // any idle also fails with 1, the listener gets the failure result, and the helper logs
        // the failure under tag Log2.
        connect();
        LocationSettingsResult result = checkSettings(100);
        assertEquals(1, result.getStatus().getStatusCode());
        assertEquals(1, ((ResolvableResult) events.get(0)).getErrorCode());
        assertFalse(client.isConnected());
        assertEquals("Error: Connection failed with error code 1", ShadowLog.getLogsForTag("Log2").get(0).msg);
    }

    @Test
    public void withCallbackFeatureTheCallbackCallsAreUsed() throws Exception {
        installServices(LocationFeatures.allFeatures);
        connect();
        idle();
        offMain(() -> LocationServices.FUSED_LOCATION_API.getLastLocation(client));
        offMain(() -> LocationServices.FUSED_LOCATION_API.getLocationAvailability(client));
        requestUpdates();
        // With every feature offered, the three calls go through transactions 8, 5 and 7, one
        // each, in call order.
        assertEquals(List.of(8, 5, 7), codes);
    }

    @Test
    public void withoutOfferedFeaturesTheOlderCallsAreUsed() throws Exception {
        installServices();
        connect();
        idle();
        assertEquals(48.8584, offMain(() -> LocationServices.FUSED_LOCATION_API.getLastLocation(client)).getLatitude(), 1e-9);
        assertTrue(offMain(() -> LocationServices.FUSED_LOCATION_API.getLocationAvailability(client)).isLocationAvailable());
        requestUpdates();
        assertEquals(List.of("connected", Status.RESULT_SUCCESS, 48.8606), events);
        // With no features offered the results are the same, but transactions 2, 1 and 4 are used
        // instead.
        assertEquals(List.of(2, 1, 4), codes);
    }

    @Test
    public void lastLocationWithRequestFeatureUsesTheStatusCallback() throws Exception {
        installServices(LocationFeatures.getLastLocationWithRequest);
        connect();
        idle();
        assertEquals(2.2945, offMain(() -> LocationServices.FUSED_LOCATION_API.getLastLocation(client)).getLongitude(), 1e-9);
        // Offering only getLastLocationWithRequest switches only getLastLocation, to transaction
        // 6.
        assertEquals(List.of(6), codes);
    }

    /**
     * Requests updates at priority 100 every 1000 ms, logging the status and each delivered
     * latitude to events, then simulates one new fix. The first idle lets the request reach the
     * services before the fix arrives, and the second lets the fix be delivered.
     */
    private void requestUpdates() {
        LocationServices.FUSED_LOCATION_API.requestLocationUpdates(client,
                new LocationRequest.Builder(100, 1000L).build(), location -> events.add(location.getLatitude()))
                .addStatusListener(events::add);
        idle();
        device.simulateLocation(fix(48.8606, 2.3376));
        idle();
    }

    /**
     * Sends one settings check at the given priority and returns its only result. The callback
     * fills the list only when queued work runs, so idle must come first, and get(0) throws if
     * nothing arrived.
     */
    private LocationSettingsResult checkSettings(int priority) {
        List<LocationSettingsResult> results = new ArrayList<>();
        LocationServices.SETTINGS_API.checkLocationSettings(client, new LocationSettingsRequest.Builder()
                .addLocationRequest(new LocationRequest.Builder(priority, 1000L).build()).build())
                .setResultCallback(results::add);
        idle();
        return results.get(0);
    }
}
