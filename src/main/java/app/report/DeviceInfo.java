/*
 * Reads the default locale's language and the default display size, caching the size string across
 * calls in a static field.
 */
package app.report;

import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;

import java.util.Locale;

public class DeviceInfo {

  private static String screenSize;

  public static String getLanguage() {
    return Locale.getDefault().getLanguage();
  }

  public static String getScreenSize(Context context) {
    if (!TextUtils.isEmpty(screenSize)) {
      return screenSize;
    } else if (context == null) {
      return "";
    }
    // Starts from an empty string, so if no WindowManager is found the cache stays empty and the
    // next call tries again.
    screenSize = "";
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    if (null != wm) {
      // Gives width then height, for example "1080x1920".
      screenSize =
          wm.getDefaultDisplay().getWidth() + "x" + wm.getDefaultDisplay().getHeight();
    }
    return screenSize;
  }
}
