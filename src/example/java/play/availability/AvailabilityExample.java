/*
 * Runs PlayServicesAvailability's check, error dialogs, notifications and package listener three
 * times in a Robolectric test: with the services package absent, installed one version below
 * apkVersionCode, and installed at apkVersionCode. Nothing uninstalls the package, so the missing
 * case must run first, and each later install replaces the earlier one's version. Within a
 * scenario, the main looper is flushed after any call that posts work, so dialogs, fragments and
 * broadcasts are in place before they are read. All scenarios share the one application and the
 * singleton; results are printed, not asserted.
 */
package play.availability;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import app.internal.BaseAction;
import app.internal.PackageReceiverRegistration;
import app.internal.SupportLifecycleFragment;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the availability jobs with the services app missing, outdated and current on the
 * Robolectric device, and prints what each returned.
 */
@RunWith(RobolectricTestRunner.class)
public class AvailabilityExample {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The singleton from getInstance, shared by all three scenarios.
     */
    private final PlayServicesAvailability availability = PlayServicesAvailability.getInstance();

    @Test
    public void run() {
        scenario("missing", -1);
        // One less than apkVersionCode, then apkVersionCode itself, so the two installed cases sit
        // on either side of that value.
        scenario("outdated", PlayServicesAvailability.apkVersionCode - 1);
        scenario("current", PlayServicesAvailability.apkVersionCode);
    }

    /** The host's part: installs com.google.android.gms with the version (none when negative). */
    private void scenario(String name, int versionCode) {
        if (versionCode >= 0) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.google.android.gms";
            info.versionCode = versionCode;
            // The ApplicationInfo carries the same package name and is marked enabled; only
            // versionCode differs between the installed scenarios.
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.applicationInfo.enabled = true;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        System.out.println("== services app " + name);
        // 1. the check
        int code = availability.isGooglePlayServicesAvailable(app);
        System.out.println("1 isGooglePlayServicesAvailable = " + code + " " + availability.getErrorString(code)
                + ", recoverable=" + availability.isUserRecoverableError(code));

        // 2. error dialog
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Request code 1. idle lets the dialog fragment's transaction run before describe reads
        // the latest dialog.
        boolean shown = availability.showErrorDialogFragment(activity, code, 1, null);
        idle();
        // describe runs only when a dialog was shown, since otherwise the latest dialog may be
        // absent or left over from an earlier scenario.
        System.out.println("2 showErrorDialogFragment = " + shown + (shown ? ", " + describe() : ""));

        // 3. dialog through a lifecycle fragment, result handed to its callback
        SupportLifecycleFragment fragment = SupportLifecycleFragment.getFragment(activity);
        idle();
        fragment.addCallback("example", new LifecycleCallback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                System.out.println("3 callback got result " + requestCode + "/" + resultCode);
            }
        });
        idle();
        // Request code 2. When shown, the positive button is clicked, the started intent is read
        // back and RESULT_OK is delivered for it, so a line from the callback shows whether the
        // result was routed to it.
        shown = availability.showErrorDialogWithFragment(activity, fragment, code, 2, null);
        idle();
        System.out.println("3 showErrorDialogWithFragment = " + shown);
        if (shown) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            // Pops the intent the click started; its data string shows where the dialog sends the
            // user.
            Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
            System.out.println("3 started " + started.getDataString());
            shadowOf(activity).receiveResult(started, android.app.Activity.RESULT_OK, null);
            idle();
        }

        // 4. updating dialog
        Dialog updating = availability.createUpdatingDialog(activity, null);
        idle();
        System.out.println("4 createUpdatingDialog showing=" + updating.isShowing() + ", "
                + shadowOf((AlertDialog) updating).getMessage());
        updating.dismiss();

        // 5. notifications
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Clears earlier notifications, so the list printed next holds only what this call posted.
        manager.cancelAll();
        boolean posted = availability.maybeShowErrorNotification(app, new ResolvableResult(code), 0);
        System.out.println("5 maybeShowErrorNotification = " + posted + notifications(manager));
        manager.cancelAll();
        // 18 is passed as a fixed code in every scenario. The main looper is then advanced two
        // minutes of virtual time, so any delayed change to the posted notification shows in the
        // next print.
        availability.showErrorNotification(app, 18);
        System.out.println("5 showErrorNotification(18) posted:" + notifications(manager));
        idleFor(Duration.ofMinutes(2));
        System.out.println("5 two minutes later:" + notifications(manager));

        // 6. package listener
        PackageReceiverRegistration registration = availability.registerPackageListener(app, new BaseAction() {
            @Override
            public void execute() {
                System.out.println("6 action ran");
            }
        });
        System.out.println("6 registerPackageListener = " + (registration == null ? "null" : "registered"));
        if (registration != null) {
            app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.google.android.gms")));
            idle();
        }
    }

    /**
     * Needs the latest dialog to be an AlertDialog; it joins the title, the message and the
     * positive button's text.
     */
    private static String describe() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage() + " / "
                + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText();
    }

    private static String notifications(NotificationManager manager) {
        StringBuilder out = new StringBuilder();
        // Adds each active notification's id and EXTRA_TITLE; an empty string means none are
        // active.
        for (android.service.notification.StatusBarNotification n : manager.getActiveNotifications()) {
            out.append(" [id ").append(n.getId()).append(": ")
                    .append(n.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE)).append(']');
        }
        return out.toString();
    }

    /**
     * Runs every task already due on the main looper; idleFor also advances the looper's clock by
     * the given duration.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
