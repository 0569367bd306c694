package app.threading;

import android.net.Uri;
import android.os.Bundle;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where the SDK keeps its files, how it reads the texts it is handed (auth redirects, JSON), and
 * how it builds the Bundle of a report event.
 */
public final class AppDirs {

    private AppDirs() {
    }

    /**
     * Absolute path of the app's files directory, or null while no context is held.
     */
    public static String getAppFilesPath() {
        File dir = AppContextHolder.getFilesDir();
        return dir == null ? null : dir.getAbsolutePath();
    }

    /**
     * The parameters of an auth redirect URL, from its query and its fragment
     * ("auth://tauth.qq.com/?#access_token=T&openid=O" gives {"access_token":"T","openid":"O"}),
     * each value URL-decoded. A parameter without '=' gets an empty value.
     */
    public static JSONObject parseAuthResponse(String url) {
        JSONObject result = new JSONObject();
        int start = url.indexOf('?');
        int fragment = url.indexOf('#');
        if (start < 0 || (fragment >= 0 && fragment < start)) {
            start = fragment;
        }
        if (start < 0) {
            return result;
        }
        for (String pair : url.substring(start + 1).split("[?#&]")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = Uri.decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : Uri.decode(pair.substring(eq + 1));
            try {
                result.put(key, value);
            } catch (JSONException e) {
                // put only fails for a null key, which a split never gives
            }
        }
        return result;
    }

    public static JSONObject parseJson(String json) throws JSONException {
        return new JSONObject(json);
    }

    /**
     * Bundle of a basic report event: the extended form with its extra slots left empty.
     */
    public static Bundle buildEventBundle(String templateId, String groupName, String eventCategory,
                                          String eventAction, String targetUrl, String eventLabel) {
        return buildExtendedEventBundle(templateId, eventCategory, eventAction, groupName, targetUrl,
                eventLabel, "", "", "", "", "", "");
    }

    /**
     * Bundle of a report event, one String entry per argument plus "time" (milliseconds since the
     * epoch). ext1 to ext4 are free slots: which value a caller puts in which slot is its own
     * layout (see app.report.EventTracker).
     */
    public static Bundle buildExtendedEventBundle(String templateId, String eventCategory,
                                                  String eventAction, String groupName,
                                                  String targetUrl, String eventLabel,
                                                  String ext1, String ext2, String ext3,
                                                  String ext4, String accountId, String language) {
        Bundle bundle = new Bundle();
        bundle.putString("template_id", templateId);
        bundle.putString("category", eventCategory);
        bundle.putString("action", eventAction);
        bundle.putString("group", groupName);
        bundle.putString("url", targetUrl);
        bundle.putString("label", eventLabel);
        bundle.putString("ext1", ext1);
        bundle.putString("ext2", ext2);
        bundle.putString("ext3", ext3);
        bundle.putString("ext4", ext4);
        bundle.putString("account_id", accountId);
        bundle.putString("language", language);
        bundle.putString("time", String.valueOf(System.currentTimeMillis()));
        return bundle;
    }
}
