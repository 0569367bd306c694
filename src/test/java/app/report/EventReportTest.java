/*
 * Robolectric end-to-end test that EventTracker and AuthDialog send their reports over HTTP to a
 * local ReportServer. setUp stores the application context in AppContextHolder and writes the
 * server's base URL into shared preferences under AppConfig.KEY_BASE_URL, so reports go to that
 * server. tearDown stops it. Reports are taken one at a time in the order sent and checked field
 * by field.
 */
package app.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.threading.AppConfig;
import app.threading.AppContextHolder;
import app.threading.ConfigProvider;
import auth.dialog.AuthDialog;
import openhttp.callback.DefaultCallback;

@RunWith(RobolectricTestRunner.class)
public class EventReportTest {

    private ReportServer server;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppContextHolder.setContext(context);
        server = new ReportServer();
        // commit is synchronous, so the URL is stored before any report is sent.
        context.getSharedPreferences(ConfigProvider.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(AppConfig.KEY_BASE_URL, server.getBaseUrl()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Depth-first search of the view tree for the first WebView, returning null when there is
     * none. It is used to reach the WebView inside the dialog's window.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void trackerEventsAndAuthResultsArePostedToTheReportServer() throws Exception {
        EventTracker tracker = EventTracker.getInstance();
        tracker.reportEvent("t1", "https://target/a", "group", "cat", "act", "label");
        tracker.reportExtendedEvent("t2", "https://target/b", "group", "cat", "act", "label", "name", "sf");
        tracker.reportFullEvent("t3", "https://target/c", "group", "cat", "act", "label", "name", "sf", "acct", "zh");

        // Waits up to 5000 ms for the next report.
        Map<String, String> basic = server.takeReport(5000);
        // Joining the fields with | lets one comparison cover them all. An absent field would
        // print "null", so the empty segments mean ext1 and ext2 were sent as empty strings.
        assertEquals("t1|group|cat|act|https://target/a|label||",
                basic.get("template_id") + "|" + basic.get("group") + "|" + basic.get("category") + "|"
                        + basic.get("action") + "|" + basic.get("url") + "|" + basic.get("label") + "|"
                        + basic.get("ext1") + "|" + basic.get("ext2"));
        Map<String, String> extended = server.takeReport(5000);
        // For reportExtendedEvent, name and sf land in ext2 and ext3, and ext1 and ext4 are empty.
        assertEquals("t2||name|sf|", extended.get("template_id") + "|" + extended.get("ext1") + "|"
                + extended.get("ext2") + "|" + extended.get("ext3") + "|" + extended.get("ext4"));
        Map<String, String> full = server.takeReport(5000);
        // In the full form name moves to ext1 and sf to ext4, and the account and language get
        // their own fields.
        assertEquals("t3|name|||sf|acct|zh", full.get("template_id") + "|" + full.get("ext1") + "|"
                + full.get("ext2") + "|" + full.get("ext3") + "|" + full.get("ext4") + "|"
                + full.get("account_id") + "|" + full.get("language"));

        // AuthDialog reports the result of the sign-in page's redirect.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The app id given here returns as the prefix of interface_name in the report.
        AuthDialog dialog = new AuthDialog(activity, "1101", "https://graph.qq.com/oauth2.0/authorize",
                new DefaultCallback() {
                    public void onSuccess(Object response) {
                    }

                    public void onError(openhttp.callback.ErrorInfo error) {
                    }

                    public void onCancel() {
                    }
                }, () -> "session");
        dialog.show();
        WebView webView = findWebView(dialog.getWindow().getDecorView());
        // Calling the WebViewClient directly with the redirect URL takes the place of a page load.
        // The ret=0 in the fragment is what the report carries as ret_code.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "auth://tauth.qq.com/?#access_token=T&openid=O&ret=0");
        Map<String, String> auth = server.takeReport(5000);
        // interface_name is the app id followed by _H5.
        assertEquals("1101_H5|0", auth.get("interface_name") + "|" + auth.get("ret_code"));
    }
}
