package device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/** Checks of the device's system features that decide how a notification is built. */
public final class FeatureChecks {

    /** True on a watch, which gets the compact notification. */
    public static boolean useCompactNotification(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WATCH);
    }

    /**
     * True on a watch before API 24, whose notifications offer the resolution through an action
     * button rather than a tap on the notification.
     */
    public static boolean useActionButton(Context context) {
        return useCompactNotification(context) && Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
    }
}
