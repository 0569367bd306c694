/*
 * Reads Android system properties by name through reflection, giving null when a property cannot
 * be read.
 */
package location2;

public class SystemPropertyReader {
    // android.os.SystemProperties is hidden, so it is reached through reflection
    private static final Class<?> systemPropertiesClass = loadSystemPropertiesClass();

    /**
     * Looks up get(String) on every call; any failure, including a null class field, is caught and
     * returns null.
     */
    public static String getProperty(String key) {
        try {
            return (String) systemPropertiesClass.getMethod("get", String.class).invoke(null, key);
        } catch (Exception unused) {
            return null;
        }
    }

    private static Class<?> loadSystemPropertiesClass() {
        try {
            return Class.forName("android.os.SystemProperties");
        } catch (ClassNotFoundException unused) {
            return null;
        }
    }
}
