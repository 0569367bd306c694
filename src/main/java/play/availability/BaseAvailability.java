package play.availability;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Checks whether the services app (package com.google.android.gms) is installed, enabled and
 * recent enough, and builds the intents that let the user fix it.
 *
 * <p>Result codes: 0 available, 1 missing, 2 too old, 3 disabled.
 */
public class BaseAvailability {
    /** Lowest versionCode of com.google.android.gms that counts as available. */
    public static final int versionCode = 12000000;

    private static final String PACKAGE = "com.google.android.gms";

    /**
     * The intent that resolves the error code, or null when the code has no resolution. Missing and
     * too old open the store page of the services app (with tag as referrer when given),
     * disabled opens its app details settings.
     */
    public Intent getErrorResolutionIntent(Context context, int errorCode, String tag) {
        switch (errorCode) {
            case 1:
            case 2:
                Uri.Builder uri = Uri.parse("market://details").buildUpon().appendQueryParameter("id", PACKAGE);
                if (!TextUtils.isEmpty(tag)) {
                    uri.appendQueryParameter("referrer", tag);
                }
                return new Intent(Intent.ACTION_VIEW, uri.build());
            case 3:
                return new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", PACKAGE, null));
            default:
                return null;
        }
    }

    /** {@link #getErrorResolutionIntent} as an activity PendingIntent, or null. */
    public PendingIntent getErrorResolutionPendingIntent(Context context, int errorCode, int requestCode) {
        return getTaggedResolutionPendingIntent(context, errorCode, requestCode, null);
    }

    /** Like {@link #getErrorResolutionPendingIntent}, with the tag passed to the intent. */
    public PendingIntent getTaggedResolutionPendingIntent(
            Context context, int errorCode, int requestCode, String tag) {
        Intent intent = getErrorResolutionIntent(context, errorCode, tag);
        if (intent == null) {
            return null;
        }
        return PendingIntent.getActivity(
                context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** The name of the result code. */
    public String getErrorString(int errorCode) {
        switch (errorCode) {
            case 0:
                return "SUCCESS";
            case 1:
                return "SERVICE_MISSING";
            case 2:
                return "SERVICE_VERSION_UPDATE_REQUIRED";
            case 3:
                return "SERVICE_DISABLED";
            case 4:
                return "SIGN_IN_REQUIRED";
            case 6:
                return "RESOLUTION_REQUIRED";
            case 16:
                return "API_UNAVAILABLE";
            case 18:
                return "SERVICE_UPDATING";
            default:
                return "UNKNOWN_ERROR_CODE(" + errorCode + ")";
        }
    }

    /** {@link #checkGooglePlayServices} with {@link #versionCode}. */
    public int isGooglePlayServicesAvailable(Context context) {
        return checkGooglePlayServices(context, versionCode);
    }

    /**
     * 0 when com.google.android.gms is installed, enabled and at least requiredVersion; otherwise 1
     * (not installed), 3 (disabled) or 2 (older than requiredVersion).
     */
    public int checkGooglePlayServices(Context context, int requiredVersion) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
        ApplicationInfo applicationInfo = info.applicationInfo;
        if (applicationInfo != null && !applicationInfo.enabled) {
            return 3;
        }
        if (info.versionCode < requiredVersion) {
            return 2;
        }
        return 0;
    }

    /** True for the codes the user can resolve: missing, too old and disabled. */
    public boolean isUserRecoverableError(int errorCode) {
        return errorCode == 1 || errorCode == 2 || errorCode == 3;
    }

    /** True when the package is installed or an install or update of it is in progress. */
    public boolean checkPackage(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // Not installed: only an install session still counts.
        }
        for (PackageInstaller.SessionInfo session :
                context.getPackageManager().getPackageInstaller().getAllSessions()) {
            if (packageName.equals(session.getAppPackageName())) {
                return true;
            }
        }
        return false;
    }
}
