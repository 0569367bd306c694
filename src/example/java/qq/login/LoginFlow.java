package qq.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import activity.ActivityBinding;
import channel.MethodCall;
import engine.BinaryMessenger;
import engine.EnginePlugin;

/**
 * The host's part of the login: the engine attaching QqLoginPlugin, the login app (a package on the
 * shadow package manager and the result its activity hands back) and the page load Robolectric's
 * WebView does not perform, all against the login server stand-in.
 */
public final class LoginFlow {

  static final String CHANNEL = "flutter_qq_login";
  static final String QQ_PACKAGE = "com.tencent.mobileqq";

  private LoginFlow() {
  }

  /** Runs init, isInstalled, login through the dialog and through the app, getUserInfo. */
  public static void run(EnginePlugin.PluginBinding engine, Activity activity) {
    try {
      run(engine, activity, LoginServer.start());
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private static void run(EnginePlugin.PluginBinding engine, Activity activity, LoginServer server)
      throws Exception {
    server.pointSdkAt(engine.getApplicationContext());
    BinaryMessenger messenger = engine.getBinaryMessenger();
    ActivityBinding binding = new ActivityBinding(activity);
    QqLoginPlugin plugin = new QqLoginPlugin();
    plugin.onAttachedToEngine(engine);
    plugin.onAttachedToActivity(binding);
    try {
      print("init", send(messenger, "init", Collections.singletonMap("appId", "1101")));
      print("isInstalled", send(messenger, "isInstalled", null));
      BlockingQueue<Object> login = send(messenger, "login", null);
      shadowOf(Looper.getMainLooper()).idle();
      loadPage(authWebView());
      print("login (dialog)", login);

      installLoginApp(activity);
      print("init", send(messenger, "init", Collections.singletonMap("appId", "1102")));
      print("isInstalled", send(messenger, "isInstalled", null));
      login = send(messenger, "login", null);
      ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
      binding.onActivityResult(started.requestCode, Activity.RESULT_OK,
          new Intent().setData(Uri.parse(authorize(started.intent.getDataString()))));
      JSONObject session = new JSONObject((String) print("login (app)", login));

      Map<String, String> user = new HashMap<>();
      user.put("accessToken", session.getString("access_token"));
      user.put("openid", session.getString("openid"));
      print("getUserInfo", send(messenger, "getUserInfo", user));
      print("logout", send(messenger, "logout", null));
    } finally {
      plugin.onDetachedFromEngine(engine);
      server.stop();
    }
  }

  /** Sends a method call; its reply (the success value, or "notImplemented") arrives on the queue. */
  public static BlockingQueue<Object> send(BinaryMessenger messenger, String method, Object args) {
    BlockingQueue<Object> reply = new LinkedBlockingQueue<>();
    messenger.send(CHANNEL, new MethodCall(method, args),
        r -> reply.add(r == null ? "notImplemented" : ((List<?>) r).get(0) == null ? "null" : ((List<?>) r).get(0)));
    return reply;
  }

  /** Waits up to ten seconds for a reply; null when none came. */
  public static Object await(BlockingQueue<Object> reply) throws InterruptedException {
    return reply.poll(10, TimeUnit.SECONDS);
  }

  private static Object print(String what, BlockingQueue<Object> reply) throws InterruptedException {
    Object value = await(reply);
    System.out.println(CHANNEL + " " + what + " -> " + value);
    return value;
  }

  /** Installs the login app with an activity that takes the authorize request. */
  public static void installLoginApp(Context context) {
    PackageInfo info = new PackageInfo();
    info.packageName = QQ_PACKAGE;
    shadowOf(context.getPackageManager()).installPackage(info);
    ComponentName auth = new ComponentName(QQ_PACKAGE, QQ_PACKAGE + ".AuthActivity");
    shadowOf(context.getPackageManager()).addActivityIfNotPresent(auth);
    IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    filter.addDataScheme("http");
    filter.addDataScheme("https");
    try {
      shadowOf(context.getPackageManager()).addIntentFilterForActivity(auth, filter);
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  /** The web view of the auth dialog showing now. */
  public static WebView authWebView() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    ViewGroup content = dialog.findViewById(android.R.id.content);
    return (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
  }

  /** Does the page load: asks the server for the dialog's URL and hands its redirect on. */
  public static void loadPage(WebView webView) throws IOException {
    String redirect = authorize(shadowOf(webView).getLastLoadedUrl());
    shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect);
  }

  /** The redirect the login server answers an authorize URL with. */
  public static String authorize(String url) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    connection.setInstanceFollowRedirects(false);
    try {
      connection.getResponseCode();
      return connection.getHeaderField("Location");
    } finally {
      connection.disconnect();
    }
  }
}
