package app.threading;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Facts about the app the SDK runs in.
 */
public class AppInfo {

    private static AppInfo instance;

    private String version;

    public static synchronized AppInfo getInstance() {
        if (instance == null) {
            instance = new AppInfo();
        }
        return instance;
    }

    /**
     * The app's version name, read once from the package manager; "" when it can't be read (no
     * context yet, or no version name).
     */
    public synchronized String getVersion(Context context) {
        if (version == null && context != null) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                version = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                version = null;
            }
        }
        return version == null ? "" : version;
    }
}
