package app.threading;

import android.content.Context;
import android.text.TextUtils;

/**
 * App-wide SDK settings that change where the SDK goes.
 */
public class AppConfig {

    /**
     * Setting (in {@link ConfigProvider}) holding a base URL such as "http://host:8080"; when set,
     * it replaces the scheme and host of every fixed SDK URL passed to {@link #resolveUrl}.
     */
    public static final String KEY_BASE_URL = "Common_BaseUrl";

    private static AppConfig instance;

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * The URL to use for one of the SDK's fixed URLs: unchanged while no base URL is set, else
     * its path, query and fragment on the base URL ("https://graph.qq.com/oauth2.0/authorize" with
     * base "http://host:8080" gives "http://host:8080/oauth2.0/authorize"). URLs of other schemes
     * (the "auth://" redirects the web page makes) name no host and stay unchanged.
     */
    public String resolveUrl(Context context, String url) {
        String base = ConfigProvider.getConfig(context, null).getString(KEY_BASE_URL);
        if (TextUtils.isEmpty(base) || url == null) {
            return url;
        }
        int schemeEnd = url.indexOf("://");
        if (schemeEnd < 0 || !url.startsWith("http")) {
            return url;
        }
        int hostEnd = schemeEnd + 3;
        while (hostEnd < url.length() && "/?#".indexOf(url.charAt(hostEnd)) < 0) {
            hostEnd++;
        }
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + url.substring(hostEnd);
    }
}
