/*
 * Checks four device probes under Robolectric by changing the emulated device and then reading it
 * back through a static helper. The probes are the developer-options and ADB secure settings, the
 * external-storage flag on the app's own package, a system property lookup, and the changes
 * configure makes to a WebView. Each test writes its state through the platform settings API or a
 * Robolectric shadow before calling the helper.
 */
package device.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.provider.Settings;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.storage.ExternalStorageChecker;
import location2.SystemPropertyReader;
import webview.utils.WebViewUtils;

/** DeveloperSettings, ExternalStorageChecker, SystemPropertyReader and WebViewUtils. */
@RunWith(RobolectricTestRunner.class)
public class DeviceChecksTest {
  /**
   * Robolectric's application for the test; its content resolver and package manager are the
   * emulated ones each helper here reads.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void developerAndAdbFlagsAreReadSeparatelyAndAbsentMeansOff() {
    // Nothing has been written yet, so both keys are absent and each helper reports false rather
    // than failing.
    assertFalse(DeveloperSettings.isDevelopmentSettingsEnabled(app));
    assertFalse(DeveloperSettings.isAdbEnabled(app));

    // Setting only the developer-options key shows that the helpers read separate keys: ADB stays
    // off.
    Settings.Secure.putInt(
        app.getContentResolver(), Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 1);
    assertTrue(DeveloperSettings.isDevelopmentSettingsEnabled(app));
    assertFalse(DeveloperSettings.isAdbEnabled(app));

    // ADB counts as on for 2, not just for 1, and goes back off when the key is set to 0.
    Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ADB_ENABLED, 2);
    assertTrue(DeveloperSettings.isAdbEnabled(app));
    Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ADB_ENABLED, 0);
    assertFalse(DeveloperSettings.isAdbEnabled(app));
  }

  @Test
  public void externalStorageFollowsThePackageFlag() {
    assertFalse(ExternalStorageChecker.isOnExternalStorage(app));
    // Sets the external-storage bit in the package's application info in place; the next check
    // sees it, so the checker reads the flags on each call.
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
        .applicationInfo.flags |= ApplicationInfo.FLAG_EXTERNAL_STORAGE;
    assertTrue(ExternalStorageChecker.isOnExternalStorage(app));
  }

  @Test
  public void systemPropertyIsReadThroughTheHiddenClass() {
    // The SDK property holds the level as text, so it must match SDK_INT; an unknown key yields an
    // empty string, not null.
    assertEquals(String.valueOf(Build.VERSION.SDK_INT),
        SystemPropertyReader.getProperty("ro.build.version.sdk"));
    assertEquals("", SystemPropertyReader.getProperty("util8.no.such.property"));
  }

  @Test
  public void configureRemovesNamedInterfacesTurnsFileAccessOffAndJavaScriptOn() {
    // Three names that configure is expected to remove, plus an app bridge it must keep; file
    // access is turned on first so that turning it off is visible.
    WebView webView = new WebView(app);
    Object bridge = new Object();
    webView.addJavascriptInterface(bridge, "searchBoxJavaBridge_");
    webView.addJavascriptInterface(bridge, "accessibility");
    webView.addJavascriptInterface(bridge, "accessibilityTraversal");
    webView.addJavascriptInterface(bridge, "app");
    WebSettings settings = webView.getSettings();
    settings.setAllowFileAccess(true);

    WebViewUtils.configure(webView);

    assertNull(shadowOf(webView).getJavascriptInterface("searchBoxJavaBridge_"));
    assertNull(shadowOf(webView).getJavascriptInterface("accessibility"));
    assertNull(shadowOf(webView).getJavascriptInterface("accessibilityTraversal"));
    assertNotNull(shadowOf(webView).getJavascriptInterface("app"));
    assertFalse(settings.getAllowFileAccess());
    assertFalse(settings.getAllowFileAccessFromFileURLs());
    assertFalse(settings.getAllowUniversalAccessFromFileURLs());
    assertTrue(settings.getJavaScriptEnabled());
  }
}
