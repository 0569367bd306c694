package device;

import android.os.Build;

/** Checks of the device's Android API level. */
public final class DeviceChecks {

    /** True on API 20 (KitKat Watch) and later. */
    public static boolean isAtLeastApi20() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH;
    }

    /** True on API 26 and later, where notifications are posted to channels. */
    public static boolean supportsNotificationChannels() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
