/*
 * Robolectric tests for two connection paths: ServiceBrokerClient binding to a plain service
 * registered with the shadow application, and SignInCoordinator deciding from the required scopes
 * in ClientSettings whether to bind a sign-in service. Connection callbacks and result handlers
 * all append to the shared events list, which each test compares with the expected sequence. Tests
 * idle the main looper before asserting. tearDown advances the clock past the unbinding delay, so
 * a shared binding does not carry into the next test.
 */
package app.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.api.common.AccountAccessor;
import app.api.common.ClientSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import play.availability.ResolvableResult;

import servicesapp.ServiceBrokerStandIn;
import servicesapp.ServicesAppHost;
import servicesapp.SignInServiceStandIn;

/** A plain bound service, and sign-in against the services app stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServiceClientsTest {

    /**
     * Filled by every callback in firing order. It mixes strings, error codes and accessors, hence
     * Object.
     */
    private final List<Object> events = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // The shared client manager drops its binding once it has been unused for 5 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    @Test
    public void serviceBrokerClientReportsConnectedAndSuspended() {
        ComponentName service = new ComponentName("com.example.plain", "com.example.plain.PlainService");
        // Makes bindService for this component succeed with a bare Binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setComponent(service), service, new Binder());
        ServiceBrokerClient client = new ServiceBrokerClient(app, Looper.getMainLooper(), null, null, service,
                new FragmentCallbacks() {
                    @Override
                    public void onConnectionSuspended(int cause) {
                        events.add("suspended " + cause);
                    }

                    @Override
                    public void onConnected(Bundle bundle) {
                        events.add("connected");
                    }
                }, events::add);
        // connect only starts binding, and the connection arrives once the looper runs, hence
        // isConnecting before idle and isConnected after.
        client.connect(result -> events.add(result));
        assertTrue(client.isConnecting());
        idle();
        assertTrue(client.isConnected());
        // The service's process goes away.
        shadowOf(app).getBoundServiceConnections().get(0).onServiceDisconnected(service);
        idle();
        assertFalse(client.isConnected());
        // The listener given to connect adds nothing on success, so only the FragmentCallbacks
        // entries appear, with 1 as the suspension cause after the disconnect.
        assertEquals(List.of("connected", "suspended 1"), events);
        client.disconnect();
    }

    @Test
    public void signInWithoutRequiredScopesFailsWithCode4() {
        // With null required scopes the coordinator reports error code 4 without binding anything,
        // as the empty connection list shows.
        new SignInCoordinator(app, new Handler(Looper.getMainLooper()), settings(null)).connect(handler());
        idle();
        assertEquals(List.of(4), events);
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void signInWithScopesAsksTheSignInService() {
        // Registers a ServiceBrokerStandIn for the sign-in START action so that bindService can
        // resolve it.
        ServicesAppHost.install(app, "com.google.android.gms.signin.service.START", "SignInService",
                new ServiceBrokerStandIn(new SignInServiceStandIn()));
        new SignInCoordinator(app, new Handler(Looper.getMainLooper()),
                settings(Set.of(new Scope("profile")))).connect(handler());
        idle();
        // Nobody is signed in on the stand-in.
        assertEquals(List.of(4), events);
        // Exactly one binding was made, yet the handler still reports code 4.
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
    }

    private static ClientSettings settings(Set<Scope> requiredScopes) {
        // Only the required scopes vary between tests; the other constructor arguments stay fixed.
        return new ClientSettings(null, requiredScopes, null, "test", null);
    }

    private ResultHandler handler() {
        return new ResultHandler() {
            @Override
            public void onFailure(ResolvableResult result) {
                // Failures are recorded as their integer error code, which is what the sign-in
                // assertions compare.
                events.add(result.getErrorCode());
            }

            @Override
            public void onSuccess(AccountAccessor accessor, Set results) {
                events.add(accessor);
            }
        };
    }

    /**
     * Runs the tasks already due on the main looper without advancing the clock, so the 5-second
     * unbinding delay cannot fire in the middle of a test.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
