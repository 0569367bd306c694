package openhttp.callback;

/**
 * Debug switches of the SDK.
 */
public class DebugSettings {

    /**
     * Test mode: log files expire after one hour instead of three days.
     */
    public static boolean testMode = false;
}
