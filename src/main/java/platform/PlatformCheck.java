package platform;

import android.content.Context;
import android.os.Build;

/** Tells whether the app runs on a restricted platform. */
public final class PlatformCheck {

    /** True when the app runs as an instant app (API 26 and later). */
    public static boolean isRestricted(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getPackageManager().isInstantApp();
    }
}
