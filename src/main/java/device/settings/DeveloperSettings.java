/*
 * Reports whether developer options and USB debugging are switched on by reading secure settings
 * through the context's content resolver. Both checks return false on platform levels below Jelly
 * Bean without reading anything, and a missing setting reads as the default 0, so it also counts
 * as off.
 */
package device.settings;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeveloperSettings {

    /**
     * Returns true only when the stored value is non-zero; for example 1 gives true, while 0 or an
     * absent key gives false.
     */
    public static boolean isDevelopmentSettingsEnabled(final Context context) {
        boolean enabled = false;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN) {
            if (Settings.Secure.getInt(context.getContentResolver(),
                    Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0) {
                enabled = true;
            } else {
                enabled = false;
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (Settings.Secure.getInt(context.getContentResolver(),
                    Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0) {
                enabled = true;
            } else {
                enabled = false;
            }

        }
        return enabled;
    }

    /**
     * Same lookup for the debugging flag: non-zero means on, and below Jelly Bean the result stays
     * false.
     */
    public static boolean isAdbEnabled(final Context context) {
        boolean enabled = false;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN) {
            if (Settings.Secure.getInt(context.getContentResolver(),
                    Settings.Secure.ADB_ENABLED, 0) != 0) {
                enabled = true;
            } else {
                enabled = false;
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (Settings.Secure.getInt(context.getContentResolver(),
                    Settings.Secure.ADB_ENABLED, 0) != 0) {
                enabled = true;
            } else {
                enabled = false;
            }

        }
        return enabled;
    }

}
