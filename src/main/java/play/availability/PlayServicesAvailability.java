package play.availability;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.errorprone.annotations.RestrictedInheritance;

import resources.DrawableRes;
import resources.StringRes;

import app.api.common.ErrorIntents;
import app.api.common.ErrorStrings;
import app.api.common.Preconditions;

import app.internal.BaseAction;
import app.internal.LifecycleFragment;
import app.internal.PackageReceiverRegistration;

import device.DeviceChecks;
import device.FeatureChecks;

import platform.PlatformCheck;

import rpc.core.InheritedTypeMarker;
import rpc.core.MutabilityFlags;
import rpc.core.ReceiverRegistrar;
import rpc.core.SourceTypeMarker;

/**
 * Google Play 服务可用性检查
 */
@RestrictedInheritance(
        allowedOnPath = ".*java.*/com/google/android/gms.*",
        explanation = "Sub classing of GMS Core's APIs are restricted to GMS Core client libs and"
                + " testing fakes.",
        link = "go/gmscore-restrictedinheritance",
        allowlistAnnotations = {SourceTypeMarker.class, InheritedTypeMarker.class})
public class PlayServicesAvailability extends BaseAvailability {
    // Guards reads of notificationChannelId; the channel lookup and creation in showNotification
    // run outside this lock.
    private final static Object notificationLock = new Object();
    // Created eagerly when the class loads, so getInstance never returns null and needs no
    // locking.
    private final static PlayServicesAvailability instance = new PlayServicesAvailability();
    public final static int apkVersionCode = BaseAvailability.versionCode;
    // While this stays null, every notification looks up the availability channel and creates or
    // renames it.
    private String notificationChannelId=null;
    /**
     * 获取PlayServices可用单例
     *
     * @return 单例
     */
    public static PlayServicesAvailability getInstance() {
        return instance;
    }

    @Override
    public Intent getErrorResolutionIntent(Context context, int errorCode, String tag) {
        return super.getErrorResolutionIntent(context, errorCode, tag);
    }

    @Override
    public PendingIntent getErrorResolutionPendingIntent(Context context, int errorCode, int requestCode) {
        return super.getErrorResolutionPendingIntent(context, errorCode, requestCode);
    }

    @Override
    public final String getErrorString(int errorCode) {
        return super.getErrorString(errorCode);
    }

    @Override
    public int isGooglePlayServicesAvailable(Context context) {
        return super.isGooglePlayServicesAvailable(context);
    }

    @Override
    public int checkGooglePlayServices(Context context, int requiredVersion) {
        return super.checkGooglePlayServices(context, requiredVersion);
    }

    @Override
    public final boolean isUserRecoverableError(int errorCode) {
        return super.isUserRecoverableError(errorCode);
    }

    /**
     * Returns a dialog to address the given errorCode.
     *
     * @param activity          The Activity to use as a parent to the dialog.
     * @param errorCode         The error code to show.
     * @param requestCode       Request code used when the dialog button starts the resolution.
     * @param onCancelListener  A callback method that will be called when the dialog is canceled.
     * @return A configured dialog or null if the errorCode is 0.
     */
    public Dialog getErrorDialog(
            Activity activity,
            int errorCode,
            int requestCode,
            OnCancelListener onCancelListener) {
        Intent errorIntent = getErrorResolutionIntent(activity, errorCode, "d");
        return createErrorDialog(
                activity,
                errorCode,
                ErrorIntents.forActivity(activity, errorIntent, requestCode),
                onCancelListener);
    }

    /**
     * Returns a {@link PendingIntent} that, when started, will guide the user to resolve the given
     * {@link ResolvableResult}.
     *
     * @param context           The context to use to build the {@link PendingIntent}.
     * @param resolvableResult  A {@link ResolvableResult} indicating a resolvable error condition.
     */
    public PendingIntent getResolutionIntent(Context context, ResolvableResult resolvableResult) {
        // A resolution carried by the result wins; otherwise one is built from its error code with
        // request code 0.
        if (resolvableResult.hasResolution()) {
            return resolvableResult.getResolution();
        }
        return getErrorResolutionPendingIntent(context, resolvableResult.getErrorCode(), 0);
    }

    /**
     * Display an error dialog. If activity is a support FragmentActivity, the dialog will be presented as an
     * instance of {@link SupportErrorDialogFragment}. For other activities, it will be an instance of {@link
     * ErrorDialogFragment} instead.
     *
     * @return true if a dialog was displayed, false if no dialog was created.
     */
    public boolean showErrorDialogFragment(
            Activity activity, int errorCode, int requestCode, OnCancelListener cancelListener) {
        // Null only when the error code is 0, so success shows nothing and returns false.
        Dialog dialog = getErrorDialog(activity, errorCode, requestCode, cancelListener);
        if (dialog == null) {
            return false;
        }

        showDialog(activity, dialog, "GooglePlayServicesErrorDialog", cancelListener);

        return true;
    }

    /** Posts an error notification for the specified error code. */

    public void showErrorNotification(Context context, int errorCode) {
        showNotification(context, errorCode, null, getTaggedResolutionPendingIntent(context, errorCode, 0, "n"));
    }

    /** Creates and shows an indeterminate progress dialog. */
    public final Dialog createUpdatingDialog(
            Activity activity, OnCancelListener cancelListener) {
        // The progress bar is indeterminate because the dialog shows no real progress. The message
        // reuses the text for error code 18.
        ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleLarge);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.VISIBLE);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(progressBar);
        builder.setMessage(ErrorStrings.getErrorMessage(activity, 18));
        // The positive button has an empty label and no listener, so pressing it only closes the
        // dialog.
        builder.setPositiveButton("", null);

        AlertDialog dialog = builder.create();

        // The dialog is already shown when it is returned. The caller may keep it to dismiss it
        // later.
        showDialog(activity, dialog, "GooglePlayServicesUpdatingDialog", cancelListener);

        return dialog;
    }

    /** Creates error dialog for given error code, dialog click listener and dialog cancel listener. */
    final Dialog createErrorDialog(
            Context context,
            int errorCode,
            ErrorIntents dialogClickListener,
            OnCancelListener cancelListener) {
        // Code 0 gets no dialog. Every caller treats null as "nothing to show".
        if (errorCode == 0) {
            return null;
        }
        TypedValue typedValue = new TypedValue();
        // The attribute is resolved through references so the entry name is the final theme, not
        // an alias.
        context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, typedValue, true);
        boolean useDeviceDefaultLight =
                "Theme.Dialog.Alert"
                        .equals(context.getResources().getResourceEntryName(typedValue.resourceId));
        AlertDialog.Builder builder = null;
        // The device-default light theme is used only when the app's alert theme is exactly
        // "Theme.Dialog.Alert". Any other theme keeps the context's own styling.
        if (useDeviceDefaultLight) {
            builder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        }
        if (builder == null) {
            builder = new AlertDialog.Builder(context);
        }
        builder.setMessage(ErrorStrings.getErrorMessage(context, errorCode));
        if (cancelListener != null) {
            builder.setOnCancelListener(cancelListener);
        }
        // With no button label there is no positive button, and the click listener is never
        // attached.
        String buttonLabel = ErrorStrings.getErrorButton(context, errorCode);
        if (buttonLabel != null) {
            builder.setPositiveButton(buttonLabel, dialogClickListener);
        }
        String title = ErrorStrings.getErrorTitle(context, errorCode);
        if (title != null) {
            builder.setTitle(title);
        }
        // The exception is never thrown. It only makes the log record the caller's stack trace.
        Log.w(
                "GoogleApiAvailability",
                String.format(
                        "Creating dialog for Google Play services availability issue. ConnectionResult=%s",
                        errorCode),
                new IllegalArgumentException());
        return builder.create();
    }

    /**
     * Registers a receiver for added packages. If the package check for "com.google.android.gms" fails, the
     * action is run, the receiver is unregistered and null is returned.
     */
    public final PackageReceiverRegistration registerPackageListener(
            Context context, BaseAction baseAction) {
        // The receiver is registered before the package check. Otherwise an install broadcast
        // arriving while the check runs would be lost.
        IntentFilter updateIntentFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        updateIntentFilter.addDataScheme("package");

        PackageReceiverRegistration packageReceiver = new PackageReceiverRegistration(baseAction);
        ReceiverRegistrar.registerReceiverCompat(context, packageReceiver, updateIntentFilter);
        packageReceiver.attach(context);

        // If the check fails, the action runs at once and the receiver is dropped. The null return
        // tells the caller there is nothing to unregister later.
        if (!checkPackage(context, "com.google.android.gms")) {
            baseAction.execute();
            packageReceiver.unregister();
            return null;
        } else {
            return packageReceiver;
        }
    }

    /**
     * A helper method to maybe show an error notification for the given result.
     *
     * @param context The context the application is running under.
     * @param resolvableResult The result holding the error state.
     * @param requestCode Request code to use for supplied PendingIntent.
     * @return True if there was a resolution intent to be displayed, false otherwise.
     */
    public final boolean maybeShowErrorNotification(
            Context context, ResolvableResult resolvableResult, int requestCode) {
        // Restricted platforms never get a notification, even when a resolution exists.
        if (PlatformCheck.isRestricted(context)) {
            return false;
        }

        PendingIntent intent = getResolutionIntent(context, resolvableResult);

        if (intent != null) {
            // Request code 0 and FLAG_UPDATE_CURRENT make each notification reuse one
            // PendingIntent slot, with its extras replaced by the newest resolution.
            showNotification(
                    context,
                    resolvableResult.getErrorCode(),
                    null,
                    PendingIntent.getActivity(
                            context,
                            0,
                            GoogleApiActivity.createIntent(context, intent, requestCode, true),
                            PendingIntent.FLAG_UPDATE_CURRENT | MutabilityFlags.mutableFlag));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Post a notification that provides the user with options to resolve the error specified by errorCode.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    final void showNotification(
            Context context, int errorCode, String tag, PendingIntent pendingIntent) {
        Log.w(
                "GoogleApiAvailability",
                String.format("GMS core API Availability. ConnectionResult=%s, tag=%s", errorCode, null),
                new IllegalArgumentException());

        // Code 18 posts nothing now. It schedules the delayed update message and returns before
        // the pending intent is checked.
        if (errorCode == 18) {
            // Special case for updating Google Play Services.

            sendDelayedUpdateMessage(context);
            return;
        }

        // With no pending intent nothing is posted. Code 6 also logs a hint, since it needs the
        // resolution from the result.
        if (pendingIntent == null) {
            if (errorCode == 6) {
                Log.w(
                        "GoogleApiAvailability",
                        "Missing resolution for ConnectionResult.RESOLUTION_REQUIRED."
                                + " Call GoogleApiAvailability#showErrorNotification(Context, ConnectionResult)"
                                + " instead.");
            }
            return;
        }

        String notificationTitle = ErrorStrings.getNotificationTitle(context, errorCode);

        String notificationText = ErrorStrings.getNotificationText(context, errorCode);

        Resources resources = context.getResources();

        NotificationManager notificationManager =
                (NotificationManager) Preconditions.checkNotNull(context.getSystemService(Context.NOTIFICATION_SERVICE));

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context)
                        .setLocalOnly(true)
                        .setAutoCancel(true)
                        .setContentTitle(notificationTitle)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationText));

        if (FeatureChecks.useCompactNotification(context)) {
            // The compact branch relies on API 20 features. This check fails fast if FeatureChecks
            // enables it on an older device.
            Preconditions.checkState(DeviceChecks.isAtLeastApi20());
            notificationBuilder
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setPriority(NotificationCompat.PRIORITY_MAX);
            // With an action button, the pending intent is attached only to that action.
            if (FeatureChecks.useActionButton(context)) {
                notificationBuilder.
                        addAction(
                                DrawableRes.actionIcon,
                                resources.getString(StringRes.actionLabel),
                                pendingIntent);
            } else {
                notificationBuilder
                        .setContentIntent(pendingIntent);
            }
        } else {
            notificationBuilder
                    .setSmallIcon(android.R.drawable.stat_sys_warning)
                    .setTicker(resources.getString(StringRes.tickerText))
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pendingIntent)
                    .setContentText(notificationText);
        }

        if (DeviceChecks.supportsNotificationChannels()) {
            Preconditions.checkState(DeviceChecks.supportsNotificationChannels());
            String notificationChannelId;
            synchronized (notificationLock) {
                notificationChannelId = this.notificationChannelId;
            }
            // Two threads can both get here. Running the setup twice is harmless, because
            // re-creating an existing channel ID only updates its name.
            if (notificationChannelId == null) {
                notificationChannelId = "com.google.android.gms.availability";
                NotificationChannel notificationChannel =
                        notificationManager.getNotificationChannel("com.google.android.gms.availability");
                final String channelName = ErrorStrings.getChannelName(context);
                // New channels get high importance. An existing channel keeps whatever importance
                // the user set.
                if (notificationChannel == null) {
                    notificationManager.createNotificationChannel(
                            new NotificationChannel(
                                    "com.google.android.gms.availability",
                                    channelName,
                                    NotificationManager.IMPORTANCE_HIGH));
                } else {
                    final CharSequence existingChannelName = notificationChannel.getName();
                    // Renames the channel when the localized name no longer matches, for example
                    // after a locale change.
                    if (!channelName.contentEquals(existingChannelName)) {
                        notificationChannel.setName(channelName);
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                }
            }

            notificationBuilder.setChannelId(notificationChannelId);
        }

        Notification notification = notificationBuilder.build();

        int notifyId;

        // Codes 1, 2 and 3 share one notification ID, so a newer one replaces an older one. This
        // path also clears ErrorNotificationState.active. All other codes share 39789.
        if (errorCode == 1 || errorCode == 2 || errorCode == 3) {
            ErrorNotificationState.active.set(false);
            notifyId = 10436;
        } else {
            notifyId = 39789;
        }

        notificationManager.notify(notifyId, notification);
    }

    /** Display the error dialog. */
    final void showDialog(
            Activity activity,
            Dialog dialog,
            String tag,
            OnCancelListener cancelListener) {
        boolean supportActivity;
        try {
            supportActivity = activity instanceof FragmentActivity;
        } catch (NoClassDefFoundError e) {
            // Support library missing: fall back to framework fragments.
            supportActivity = false;
        }
        // Both fragment kinds use the same tag, so a lookup by tag finds the dialog either way.
        if (supportActivity) {
            androidx.fragment.app.FragmentManager supportFragmentManager =
                    ((FragmentActivity) activity).getSupportFragmentManager();
            SupportErrorDialogFragment.newInstance(dialog, cancelListener).show(supportFragmentManager, tag);
            return;
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        ErrorDialogFragment.newInstance(dialog, cancelListener).show(fragmentManager, tag);
    }

    /** Sends a message to the dismiss update handler in 2 minutes. */
    final void sendDelayedUpdateMessage(Context context) {
        // Message what is 1. 120000 ms is the 2 minutes stated above.
        new DismissHandler(this, context).sendEmptyMessageDelayed(1, 120000L);
    }

    /**
     * Shows an error dialog whose button starts the resolution through the given fragment.
     *
     * @return true if a dialog was displayed, false if no dialog was created.
     */
    public final boolean showErrorDialogWithFragment(
            Activity activity,
            LifecycleFragment fragment,
            int errorCode,
            int requestCode,
            DialogInterface.OnCancelListener cancelListener) {
        Intent errorIntent = getErrorResolutionIntent(activity, errorCode, "d");
        Dialog dialog =
                createErrorDialog(
                        activity,
                        errorCode,
                        ErrorIntents.forFragment(fragment, errorIntent, requestCode),
                        cancelListener);
        if (dialog == null) {
            return false;
        }

        showDialog(activity, dialog, "GooglePlayServicesErrorDialog", cancelListener);
        return true;
    }
}
