/*
 * Tests the QQ login plugin end to end under Robolectric, talking to it only through the
 * messenger. setUp starts a loopback login server, writes its base URL into the app's settings,
 * attaches the plugin to the engine and to a resumed activity, then sends init under a fresh app
 * id. Login takes one of two paths, chosen by whether the login app is installed. If it is, the
 * plugin starts an activity for result, and the test feeds the result back through the binding. If
 * not, a dialog's WebView loads the authorize page, and the test drives its client callbacks and
 * console messages. Replies come back on queues from LoginFlow.send and are read with await.
 */
package qq.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import activity.ActivityBinding;
import app.threading.AppContextHolder;
import app.threading.AppDirs;
import engine.BinaryMessenger;
import engine.EnginePlugin;
import openhttp.callback.TencentLogin;

@RunWith(RobolectricTestRunner.class)
public class QqLoginPluginTest {

  /**
   * One server per test on a fresh loopback port; tearDown stops it.
   */
  private LoginServer server;
  private Application app;
  private BinaryMessenger messenger;
  private Activity activity;
  private ActivityBinding binding;
  /**
   * Fresh per test, so no test sees a session left by another.
   */
  private String appId;

  @Before
  public void setUp() throws Exception {
    app = RuntimeEnvironment.getApplication();
    server = LoginServer.start();
    // Writes the base URL setting, so the authorize and user-info requests reach this loopback
    // server.
    server.pointSdkAt(app);
    messenger = new BinaryMessenger();
    // setup() takes the activity through create, start and resume.
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    binding = new ActivityBinding(activity);
    QqLoginPlugin plugin = new QqLoginPlugin();
    plugin.onAttachedToEngine(new EnginePlugin.PluginBinding(app, messenger));
    // The binding is what later tests call onActivityResult on, so the plugin's result listener is
    // registered through it here.
    plugin.onAttachedToActivity(binding);
    // TencentLogin keeps one instance (and its session) per app id for the whole process.
    appId = "app" + System.nanoTime();
    // Every test begins with init under the fresh app id; its reply compares as the string "null".
    assertEquals("null", call("init", Collections.singletonMap("appId", appId)));
  }

  @After
  public void tearDown() {
    server.stop();
  }

  private Object call(String method, Object args) throws InterruptedException {
    // Blocks until the handler answers; the answer is whatever LoginFlow.await makes of the
    // channel reply.
    return LoginFlow.await(LoginFlow.send(messenger, method, args));
  }

  private boolean sessionValid() {
    // Looks up the instance for the same app id, which reads the session the plugin holds.
    return TencentLogin.createInstance(appId, app).isSessionValid();
  }

  /** Sends "login" with the login app absent and returns the pending reply; the dialog is showing. */
  private BlockingQueue<Object> loginInDialog() throws InterruptedException {
    // Checks that the login app is absent first, so the plugin takes the dialog path.
    assertEquals(false, call("isInstalled", null));
    BlockingQueue<Object> reply = LoginFlow.send(messenger, "login", null);
    // Runs the work posted to the main looper, so the dialog and its WebView exist before the
    // queue is returned.
    shadowOf(Looper.getMainLooper()).idle();
    // No activity started for result confirms that the dialog path was taken.
    assertNull(shadowOf(activity).getNextStartedActivityForResult());
    return reply;
  }

  /** Sends "login" with the login app installed and returns the pending reply. */
  private BlockingQueue<Object> loginInApp() throws InterruptedException {
    LoginFlow.installLoginApp(app);
    assertEquals(true, call("isInstalled", null));
    return LoginFlow.send(messenger, "login", null);
  }

  private void console(WebView webView, String message) {
    // Page messages reach the plugin as console messages on the WebView's chrome client; the idle
    // lets any UI they post run.
    shadowOf(webView).getWebChromeClient()
        .onConsoleMessage(new ConsoleMessage(message, "", 0, ConsoleMessage.MessageLevel.LOG));
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void initHandsTheAppContextToTheSdk() {
    assertSame(app, AppContextHolder.getContext());
  }

  @Test
  public void isInstalledFollowsTheQqPackage() throws Exception {
    assertEquals(false, call("isInstalled", null));
    LoginFlow.installLoginApp(app);
    assertEquals(true, call("isInstalled", null));
  }

  @Test
  public void loginThroughTheAppRepliesItsResultAndKeepsTheSession() throws Exception {
    BlockingQueue<Object> reply = loginInApp();
    ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(LoginFlow.QQ_PACKAGE, started.intent.getPackage());
    // The authorize URL is built on the loopback base URL, which shows that pointSdkAt took
    // effect.
    assertTrue(started.intent.getDataString().startsWith(server.getBaseUrl() + "/oauth2.0/authorize?"));
    // The session stays invalid until the activity result arrives.
    assertFalse(sessionValid());

    // Requests the URL from the server and returns the redirect location: redirect_uri plus
    // "#access_token=…&openid=…&expires_in=7776000".
    String redirect = LoginFlow.authorize(started.intent.getDataString());
    assertTrue(redirect.startsWith("auth://tauth.qq.com/#access_token="));
    // Passes back the same requestCode the plugin started with, so its listener claims the result.
    binding.onActivityResult(started.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.parse(redirect)));

    JSONObject session = new JSONObject((String) LoginFlow.await(reply));
    assertEquals(AppDirs.parseAuthResponse(redirect).toString(), session.toString());
    assertEquals(String.valueOf(LoginServer.EXPIRES_IN), session.getString("expires_in"));
    assertTrue(sessionValid());
  }

  @Test
  public void loginThroughTheDialogRepliesTheRedirectAndKeepsTheSession() throws Exception {
    BlockingQueue<Object> reply = loginInDialog();
    WebView webView = LoginFlow.authWebView();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith(server.getBaseUrl() + "/oauth2.0/authorize?"));

    LoginFlow.loadPage(webView);

    JSONObject session = new JSONObject((String) LoginFlow.await(reply));
    // 32 characters, because the server's randomHex turns 16 random bytes into two hex digits
    // each.
    assertEquals(32, session.getString("access_token").length());
    assertEquals(32, session.getString("openid").length());
    assertTrue(sessionValid());
    assertFalse(dialog.isShowing());
    // With the session now valid, a second login replies with the same session JSON.
    assertEquals(session.toString(), call("login", null));
  }

  @Test
  public void getUserInfoAsksTheServerWithTheToken() throws Exception {
    // Gets a token straight from the server, without a plugin login. The server answers 400 unless
    // both client_id and redirect_uri are present.
    JSONObject issued = AppDirs.parseAuthResponse(LoginFlow.authorize(server.getBaseUrl()
        + "/oauth2.0/authorize?client_id=" + appId + "&redirect_uri=auth%3A%2F%2Ftauth.qq.com%2F"));
    Map<String, String> args = new HashMap<>();
    args.put("accessToken", issued.getString("access_token"));
    args.put("openid", issued.getString("openid"));

    JSONObject user = new JSONObject((String) call("getUserInfo", args));

    assertEquals(0, user.getInt("ret"));
    // The server builds the nickname as "user-" plus the first six characters of the openid.
    assertEquals("user-" + issued.getString("openid").substring(0, 6), user.getString("nickname"));

    server.stop();
    // Once the server is stopped the request cannot connect, and the reply is the exception's
    // simple class name.
    assertEquals("ConnectException", call("getUserInfo", args));
  }

  @Test
  public void otherMethodsAreNotImplemented() throws Exception {
    // Any method the plugin does not handle replies "notImplemented".
    assertEquals("notImplemented", call("logout", null));
  }

  @Test
  public void cancelInTheDialogOrTheAppRepliesRetMinus2() throws Exception {
    BlockingQueue<Object> reply = loginInDialog();
    WebView webView = LoginFlow.authWebView();
    assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "auth://cancel"));
    assertEquals("{\"ret\":-2}", LoginFlow.await(reply));

    reply = loginInApp();
    ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
    // A canceled result with null data also gives ret -2 and leaves the session invalid.
    binding.onActivityResult(started.requestCode, Activity.RESULT_CANCELED, null);
    assertEquals("{\"ret\":-2}", LoginFlow.await(reply));
    assertFalse(sessionValid());
  }

  @Test
  public void loadErrorRepliesItsCodeAndClosesTheDialog() throws Exception {
    BlockingQueue<Object> reply = loginInDialog();
    WebView webView = LoginFlow.authWebView();
    Dialog dialog = ShadowDialog.getLatestDialog();

    // Error code -6 is passed through as ret, and its description as errorMessage.
    shadowOf(webView).getWebViewClient().onReceivedError(webView, -6, "connection refused", "x");

    JSONObject error = new JSONObject((String) LoginFlow.await(reply));
    assertEquals(-6, error.getInt("ret"));
    assertEquals("connection refused", error.getString("errorMessage"));
    assertEquals("网络连接异常或系统错误", ShadowToast.getTextOfLatestToast());
    assertFalse(dialog.isShowing());
    assertFalse(sessionValid());
  }

  @Test
  public void malformedResponseFromThePageRepliesRetMinus4() throws Exception {
    BlockingQueue<Object> reply = loginInDialog();

    // The onResponse payload is URL-encoded after the path. Text that is not JSON gives ret -4,
    // with the raw text in errorDetail.
    console(LoginFlow.authWebView(), "jsbridge://sdk_js_if/onResponse/" + Uri.encode("{not json"));

    JSONObject error = new JSONObject((String) LoginFlow.await(reply));
    assertEquals(-4, error.getInt("ret"));
    assertEquals("{not json", error.getString("errorDetail"));
    assertFalse(sessionValid());
  }

  @Test
  public void pageMessagesShowTheToastAndTheProgressDialog() throws Exception {
    loginInDialog();
    WebView webView = LoginFlow.authWebView();

    console(webView, "jsbridge://sdk_js_if/showToast/" + Uri.encode("{\"type\":0,\"msg\":\"hello\"}"));
    assertEquals("hello", ShadowToast.getTextOfLatestToast());

    // Action 1 shows a ProgressDialog, and action 0 dismisses that same dialog.
    console(webView, "jsbridge://sdk_js_if/showProgress/" + Uri.encode("{\"action\":1,\"msg\":\"wait\"}"));
    Dialog progress = ShadowDialog.getLatestDialog();
    assertTrue(progress instanceof ProgressDialog && progress.isShowing());
    console(webView, "jsbridge://sdk_js_if/showProgress/" + Uri.encode("{\"action\":0,\"msg\":\"\"}"));
    assertFalse(progress.isShowing());
  }
}
