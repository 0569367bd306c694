package app.threading;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK settings, kept in the app's shared preferences file "openSdkConfig". A config may be
 * scoped (by app id or URL): a setting stored under "scope|name" wins over the plain "name".
 * An unset number reads as 0 and an unset text as "", which callers take as "use the default".
 */
public class ConfigProvider {

    public static final String PREFS_NAME = "openSdkConfig";

    private final SharedPreferences prefs;
    private final String scope;

    private ConfigProvider(SharedPreferences prefs, String scope) {
        this.prefs = prefs;
        this.scope = scope;
    }

    /**
     * Without a context the config is empty: every setting reads as unset.
     */
    public static ConfigProvider getConfig(Context context, String scope) {
        SharedPreferences prefs = context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return new ConfigProvider(prefs, scope);
    }

    private String keyOf(String name) {
        if (scope != null && prefs.contains(scope + "|" + name)) {
            return scope + "|" + name;
        }
        return name;
    }

    public int getInt(String name) {
        return prefs == null ? 0 : prefs.getInt(keyOf(name), 0);
    }

    public String getString(String name) {
        return prefs == null ? "" : prefs.getString(keyOf(name), "");
    }
}
