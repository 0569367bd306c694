/*
 * Tests PlayServicesAvailability, which checks whether the services package is installed, current
 * and enabled. It also turns error codes into resolution intents, dialogs, notifications and
 * package listeners. installServices puts a package with a chosen version and enabled state into
 * Robolectric's package manager. Each test then calls the availability object and inspects
 * dialogs, fragments, notifications, started activities or registered receivers through the
 * shadows. Queued UI work runs only when the main looper is idled, so tests idle before checking.
 */
package play.availability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.net.Uri;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import app.internal.BaseAction;
import app.resources.R;
import app.internal.PackageReceiverRegistration;
import com.google.android.gms.common.api.GoogleApiActivity;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesAvailabilityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PlayServicesAvailability availability = PlayServicesAvailability.getInstance();

    /** The host's part: the services app as a package on the device. */
    static void installServices(Application app, int versionCode, boolean enabled) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.enabled = enabled;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void availabilityFollowsPackageVersionAndState() {
        // The result is 1 with no package, 2 below apkVersionCode and 0 at it.
        // checkGooglePlayServices compares against the version it is given, so the older package
        // passes a minimum of apkVersionCode - 1 and the current one fails apkVersionCode + 1.
        assertEquals(1, availability.isGooglePlayServicesAvailable(app));
        installServices(app, PlayServicesAvailability.apkVersionCode - 1, true);
        assertEquals(2, availability.isGooglePlayServicesAvailable(app));
        assertEquals(0, availability.checkGooglePlayServices(app, PlayServicesAvailability.apkVersionCode - 1));
        installServices(app, PlayServicesAvailability.apkVersionCode, true);
        assertEquals(0, availability.isGooglePlayServicesAvailable(app));
        assertEquals(2, availability.checkGooglePlayServices(app, PlayServicesAvailability.apkVersionCode + 1));
        // A disabled package reports disabled whatever its version.
        installServices(app, PlayServicesAvailability.apkVersionCode - 1, false);
        assertEquals(3, availability.isGooglePlayServicesAvailable(app));
    }

    @Test
    public void onlyMissingOutdatedAndDisabledAreRecoverable() {
        // Only codes 1, 2 and 3 count as recoverable; an unknown code is named generically with
        // its number in brackets.
        assertTrue(availability.isUserRecoverableError(1));
        assertTrue(availability.isUserRecoverableError(2));
        assertTrue(availability.isUserRecoverableError(3));
        assertFalse(availability.isUserRecoverableError(0));
        assertFalse(availability.isUserRecoverableError(18));
        assertEquals("SERVICE_VERSION_UPDATE_REQUIRED", availability.getErrorString(2));
        assertEquals("UNKNOWN_ERROR_CODE(99)", availability.getErrorString(99));
    }

    @Test
    public void errorResolutionIntentsOpenStoreOrSettings() {
        // Code 2 opens the package's store page with the given text as referrer, code 3 opens the
        // app details settings, and 18 has no resolution intent.
        Intent update = availability.getErrorResolutionIntent(app, 2, "d");
        assertEquals("market://details?id=com.google.android.gms&referrer=d", update.getDataString());
        Intent disabled = availability.getErrorResolutionIntent(app, 3, null);
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, disabled.getAction());
        assertEquals("package:com.google.android.gms", disabled.getDataString());
        assertNull(availability.getErrorResolutionIntent(app, 18, "d"));
    }

    @Test
    public void errorDialogOnPlainActivityStartsResolutionForResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Code 0 shows nothing and returns false. An error code adds the dialog in a framework
        // fragment on a plain Activity, committed through the looper, hence the idle.
        assertFalse(availability.showErrorDialogFragment(activity, 0, 7, null));
        assertTrue(availability.showErrorDialogFragment(activity, 1, 7, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getFragmentManager().findFragmentByTag("GooglePlayServicesErrorDialog")
                instanceof ErrorDialogFragment);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals("Services app needed", shadow.getTitle().toString());
        assertEquals(app.getString(R.string.availability_missing_text), shadow.getMessage().toString());
        assertEquals("Install", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // The positive button starts the resolution for result with the caller's request code 7,
        // using the store link with referrer d, and closes the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult started =
                shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        assertEquals("market://details?id=com.google.android.gms&referrer=d", started.intent.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void errorDialogOnFragmentActivityUsesSupportFragmentAndForwardsCancel() {
        // A FragmentActivity gets the support fragment instead; code 3 labels the button "Turn
        // on", and the given cancel listener runs once when the dialog is cancelled.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicInteger cancels = new AtomicInteger();
        assertTrue(availability.showErrorDialogFragment(activity, 3, 1, d -> cancels.incrementAndGet()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("GooglePlayServicesErrorDialog")
                instanceof SupportErrorDialogFragment);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Turn on", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, cancels.get());
    }

    @Test
    public void updatingDialogShowsTextOfCode18() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The dialog for code 18 is shown once the looper runs, under its own fragment tag.
        Dialog dialog = availability.createUpdatingDialog(activity, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.availability_updating_text),
                shadowOf((AlertDialog) dialog).getMessage().toString());
        assertNotNull(activity.getFragmentManager().findFragmentByTag("GooglePlayServicesUpdatingDialog"));
    }

    @Test
    public void notificationOpensGoogleApiActivityWhichStartsResolutionForResult() {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Code 2 posts notification 10436 on its own channel, which is created if missing; its
        // content intent opens GoogleApiActivity.
        assertTrue(availability.maybeShowErrorNotification(app, new ResolvableResult(2), 5));
        Notification notification = shadowOf(manager).getNotification(10436);
        assertEquals("com.google.android.gms.availability", notification.getChannelId());
        assertNotNull(manager.getNotificationChannel("com.google.android.gms.availability"));
        assertEquals("Services app out of date",
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(GoogleApiActivity.class.getName(), opened.getComponent().getClassName());
        // Creating that activity from the saved intent starts the resolution for result with
        // request code 5, here the store link without a referrer. A RESULT_OK answer becomes the
        // activity's own result and the activity finishes.
        GoogleApiActivity activity = Robolectric.buildActivity(GoogleApiActivity.class, opened).create().get();
        org.robolectric.shadows.ShadowActivity.IntentForResult started =
                shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5, started.requestCode);
        assertEquals("market://details?id=com.google.android.gms",
                started.intent.getDataString());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        // Codes other than 1, 2 and 3 share the other id.
        PendingIntent resolution = PendingIntent.getActivity(app, 0, new Intent("x"), PendingIntent.FLAG_IMMUTABLE);
        // Code 6 with a resolution PendingIntent is posted under 39789; code 16 without one posts
        // nothing and returns false.
        assertTrue(availability.maybeShowErrorNotification(app, new ResolvableResult(6, resolution), 0));
        assertNotNull(shadowOf(manager).getNotification(39789));
        assertFalse(availability.maybeShowErrorNotification(app, new ResolvableResult(16), 0));
    }

    @Test
    public void updatingPostsNothingAndChecksAgainAfterTwoMinutes() {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // With an outdated package, code 18 posts nothing yet; two minutes later the recheck finds
        // the package outdated and posts under 10436.
        installServices(app, PlayServicesAvailability.apkVersionCode - 1, true);
        availability.showErrorNotification(app, 18);
        assertEquals(0, shadowOf(manager).size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertNotNull(shadowOf(manager).getNotification(10436));
    }

    @Test
    public void packageListenerRunsAtOnceWhenMissingElseOnPackageAdded() {
        AtomicInteger runs = new AtomicInteger();
        BaseAction action = new BaseAction() {
            @Override
            public void execute() {
                runs.incrementAndGet();
            }
        };
        // With no package the action runs at once, no receiver is registered and null is returned.
        assertNull(availability.registerPackageListener(app, action));
        assertEquals(1, runs.get());
        assertFalse(hasPackageReceiver());

        installServices(app, PlayServicesAvailability.apkVersionCode, true);
        // With the package installed, a receiver is registered and the action waits. An add of
        // another package is ignored, the services package runs the action once, and the receiver
        // is then unregistered.
        PackageReceiverRegistration registration = availability.registerPackageListener(app, action);
        assertNotNull(registration);
        assertEquals(1, runs.get());
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.other")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, runs.get());
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.google.android.gms")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, runs.get());
        assertFalse(hasPackageReceiver());
    }

    @Test
    public void packageListenerWaitsWhileServicesAreBeingInstalled() throws Exception {
        // An open install session for the package makes the listener wait: a registration is
        // returned and the action does not run yet.
        PackageInstaller.SessionParams params =
                new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        params.setAppPackageName("com.google.android.gms");
        app.getPackageManager().getPackageInstaller().createSession(params);
        AtomicInteger runs = new AtomicInteger();
        assertNotNull(availability.registerPackageListener(app, new BaseAction() {
            @Override
            public void execute() {
                runs.incrementAndGet();
            }
        }));
        assertEquals(0, runs.get());
    }

    /**
     * True while any registered receiver is a PackageReceiverRegistration, the type
     * registerPackageListener returns.
     */
    private boolean hasPackageReceiver() {
        return shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver instanceof PackageReceiverRegistration);
    }
}
