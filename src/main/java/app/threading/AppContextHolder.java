package app.threading;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * Holds the application context the SDK helpers work with; it is handed over once by whoever
 * starts the SDK. Until then every getter answers as if no app were known (null or "").
 */
public final class AppContextHolder {

    private static volatile Context context;

    private AppContextHolder() {
    }

    /**
     * Keeps the application context of the given one, so no activity is held.
     */
    public static void setContext(Context context) {
        Context appContext = context == null ? null : context.getApplicationContext();
        AppContextHolder.context = appContext != null ? appContext : context;
    }

    public static Context getContext() {
        return context;
    }

    public static File getFilesDir() {
        Context current = context;
        return current == null ? null : current.getFilesDir();
    }

    /**
     * "PACKAGE_NAME:<package> VERSION_NAME:<version>" of the app, or "" while no context is held.
     * The logger writes it once as the header of its log, so nothing here may log.
     */
    public static String getAppInfo() {
        Context current = context;
        if (current == null) {
            return "";
        }
        String version = AppInfo.getInstance().getVersion(current);
        return "PACKAGE_NAME:" + current.getPackageName()
                + (TextUtils.isEmpty(version) ? "" : " VERSION_NAME:" + version);
    }
}
