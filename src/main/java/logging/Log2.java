package logging;

import android.util.Log;

/**
 * Writes a message to logcat under one fixed tag. The level is given by its letter: "v", "d",
 * "i", "w" or "e"; any other letter logs at info.
 */
public final class Log2 {
    private static final String TAG = "Log2";

    private Log2() {
    }

    public static void log(String level, String message) {
        int priority;
        switch (level) {
            case "v":
                priority = Log.VERBOSE;
                break;
            case "d":
                priority = Log.DEBUG;
                break;
            case "w":
                priority = Log.WARN;
                break;
            case "e":
                priority = Log.ERROR;
                break;
            default:
                priority = Log.INFO;
                break;
        }
        Log.println(priority, TAG, message);
    }
}
