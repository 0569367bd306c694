/*
 * Runs the app's device checks and helper utilities one after another in a Robolectric test and
 * prints each result instead of asserting it. Before each check, the device state it reads is set
 * through Robolectric shadows, such as the boot permission and receiver on the shadow package
 * manager and the ADB flag in Settings.Secure. The steps share only the application context. The
 * thread-pool step waits on a latch that three tasks count down, so the printed list and thread
 * name are read after those tasks have run.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Binder;
import android.os.Parcel;
import android.provider.Settings;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import activity.result.ActivityResult;
import activity.result.IntentSenderRequest;
import activity.result.MediaTypeHolder;
import app.autostart.AutoStartChecker;
import app.drawable.DrawableUtils;
import app.http.Interceptor;
import app.http.Request;
import app.http.Response;
import app.http.Result;
import app.storage.ExternalStorageChecker;
import app.threading.ThreadPools;
import device.settings.DeveloperSettings;
import extras.Extras;
import extras.MutableExtras;
import location2.SystemPropertyReader;
import net.valsarex.SessionRegistry;
import webview.utils.WebViewUtils;

/**
 * Does the device's part (boot permission and receiver, developer settings) in Robolectric, then
 * calls each device check and utility with input it makes and prints what each returned.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilitiesExample {

  /**
   * The single test runs the nine steps in order. Nothing is asserted, so it fails only when a
   * call or cast throws.
   */
  @Test
  public void run() throws Exception {
    Application app = RuntimeEnvironment.getApplication();

    // 1. auto-start: off until the app asks for the boot permission and has a boot receiver
    print("autoStart (stock rules unmet)", AutoStartChecker.isAutoStartEnabled(app));
    // The package info is edited in place, so later package-manager queries see the requested boot
    // permission. The first print above ran before this, without permission or receiver.
    ShadowPackageManager pm = shadowOf(app.getPackageManager());
    pm.getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions =
        new String[] {Manifest.permission.RECEIVE_BOOT_COMPLETED};
    // Registers a receiver under the app's own package and then gives it a BOOT_COMPLETED filter,
    // so a query for that action can resolve to it.
    ComponentName receiver = new ComponentName(app, "app.BootReceiver");
    pm.addReceiverIfNotPresent(receiver);
    pm.addIntentFilterForReceiver(receiver, new IntentFilter(Intent.ACTION_BOOT_COMPLETED));
    print("autoStart (boot receiver)", AutoStartChecker.isAutoStartEnabled(app));

    // 2. developer settings
    Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ADB_ENABLED, 1);
    // Only ADB_ENABLED was written just above; whatever isDevelopmentSettingsEnabled reads keeps
    // Robolectric's default.
    print("developmentSettings", DeveloperSettings.isDevelopmentSettingsEnabled(app));
    print("adb", DeveloperSettings.isAdbEnabled(app));

    // 3. storage and system properties
    print("onExternalStorage", ExternalStorageChecker.isOnExternalStorage(app));
    print("ro.build.version.sdk", SystemPropertyReader.getProperty("ro.build.version.sdk"));

    // 4. WebView settings
    WebView webView = new WebView(app);
    // The interface is added before configure, so the print below shows, through the shadow's
    // registry, whether it is still registered under that name afterwards.
    webView.addJavascriptInterface(new Object(), "searchBoxJavaBridge_");
    WebViewUtils.configure(webView);
    print("webView", "bridge=" + shadowOf(webView).getJavascriptInterface("searchBoxJavaBridge_")
        + " fileAccess=" + webView.getSettings().getAllowFileAccess()
        + " javaScript=" + webView.getSettings().getJavaScriptEnabled());

    // 5. drawables
    LayerDrawable overlay = (LayerDrawable) DrawableUtils.overlay(sized(100, 100), sized(200, 100));
    // Index 1 is the second layer of the returned LayerDrawable. The cast throws if overlay
    // returns any other type.
    print("overlay layer 1", overlay.getLayerWidth(1) + "x" + overlay.getLayerHeight(1));
    Drawable tinted = DrawableUtils.tint(
        sized(10, 10), ColorStateList.valueOf(Color.RED), PorterDuff.Mode.SRC_IN);
    // Only the class name is printed, which shows whether tint handed back a GradientDrawable or
    // some other type.
    print("tint returns", tinted.getClass().getSimpleName());
    print("addCheckedState", Arrays.toString(
        DrawableUtils.addCheckedState(new int[] {android.R.attr.state_enabled})));
    // The filter's colour is printed in hex. If it carries Color.BLUE (0xFF0000FF), the line reads
    // ff0000ff.
    print("tintFilter color", Integer.toHexString(DrawableUtils.createTintFilter(
        tinted, ColorStateList.valueOf(Color.BLUE), PorterDuff.Mode.SRC_IN).getColor()));
    // A 10x10 clockwise rectangle is handed to setOutlinePath; isEmpty afterwards shows whether
    // the outline took the path.
    Outline outline = new Outline();
    Path path = new Path();
    path.addRect(0, 0, 10, 10, Path.Direction.CW);
    DrawableUtils.setOutlinePath(outline, path);
    print("outline empty", outline.isEmpty());

    // 6. parcelable results, media type holder, extras
    Parcel parcel = Parcel.obtain();
    // -1 equals Activity.RESULT_OK. The result is written, the parcel is rewound and the result is
    // read back through CREATOR, so the print shows the round trip.
    new ActivityResult(-1, new Intent("example.DONE")).writeToParcel(parcel, 0);
    // After writing, the data position sits at the end, so reading without rewinding would start
    // past the written bytes.
    parcel.setDataPosition(0);
    print("activityResult", ActivityResult.CREATOR.createFromParcel(parcel));
    // Recycled once read; a fresh Parcel is obtained for the next round trip.
    parcel.recycle();
    // setFlags takes the values first and the mask second, so a parcel round trip that keeps both
    // prints mask=3 values=1.
    IntentSenderRequest request = new IntentSenderRequest.IntentSenderRequestBuilder(
        new IntentSender(new Binder())).setFlags(1, 3).build();
    parcel = Parcel.obtain();
    request.writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    IntentSenderRequest copy = IntentSenderRequest.CREATOR.createFromParcel(parcel);
    parcel.recycle();
    print("intentSenderRequest", "mask=" + copy.getFlagsMask() + " values=" + copy.getFlagsValues());
    // A builder with nothing set, so the print shows the default media type it builds.
    print("mediaType", new MediaTypeHolder.MediaTypeHolderBuilder().build().getMediaType());
    // The anonymous subclass gives a distinct key instance. The extras are read through a copy
    // made by the MutableExtras constructor, so the print shows whether the copy kept the entry.
    Extras.Key<String> key = new Extras.Key<String>() {};
    MutableExtras extras = new MutableExtras();
    extras.put(key, "value");
    print("extras", new MutableExtras(extras).get(key));

    // 7. session registry
    SessionRegistry registry = SessionRegistry.getInstance();
    // Two fresh entries registered back to back; both return values are printed side by side.
    print("register", registry.register(new SessionRegistry.RegistryEntry()) + ", "
        + registry.register(new SessionRegistry.RegistryEntry()));
    print("randomToken", registry.randomToken());

    // 8. thread pools
    List<Integer> order = Collections.synchronizedList(new ArrayList<>());
    // Three count-downs are expected: one from executeSafely, one queued on the serial executor
    // after the five adds, and one from the posted task.
    CountDownLatch done = new CountDownLatch(3);
    ThreadPools.executeSafely(done::countDown);
    // The five adds and then the count-down go to one serial executor. If it runs tasks one at a
    // time in submission order, the list reads [0, 1, 2, 3, 4] by the time its count-down fires.
    Executor serial = ThreadPools.newSerialExecutor();
    for (int i = 0; i < 5; i++) {
      // n copies the loop index because a lambda can capture only effectively final locals.
      int n = i;
      serial.execute(() -> order.add(n));
    }
    serial.execute(done::countDown);
    // A one-element array lets the lambda store the thread name, since a captured local cannot be
    // reassigned.
    String[] thread = new String[1];
    ThreadPools.post(() -> {
      thread[0] = Thread.currentThread().getName();
      done.countDown();
    });
    // await returns false after five seconds if any of the three tasks has not counted down. The
    // two prints after it may then show partial results.
    print("threads done", done.await(5, TimeUnit.SECONDS));
    print("serial order", order);
    print("sub handler thread", thread[0]);

    // 9. interceptors
    Request httpRequest = new Request() {};
    Response httpResponse = new Response() {};
    Result result = Interceptor.DEFAULT_CHAIN.intercept(httpRequest, httpResponse);
    print("DEFAULT_CHAIN", "same request=" + (result.getRequest() == httpRequest)
        + " same response=" + (result.getResponse() == httpResponse));
    print("NO_OP", Interceptor.NO_OP.intercept(httpRequest, httpResponse));
  }

  /**
   * setSize gives the GradientDrawable the given intrinsic width and height, so overlay and tint
   * get inputs of known size.
   */
  private static Drawable sized(int width, int height) {
    GradientDrawable drawable = new GradientDrawable();
    drawable.setSize(width, height);
    return drawable;
  }

  private static void print(String name, Object value) {
    System.out.println(name + ": " + value);
  }
}
