/*
 * Reads report settings from ConfigProvider using the context from AppContextHolder, replacing a
 * zero value with a built-in default.
 */
package app.report;

import android.content.Context;

import app.threading.AppContextHolder;
import app.threading.ConfigProvider;

public class ReportConfig {
  public static int getRetryCount() {
    int retryCount =
        ConfigProvider.getConfig(AppContextHolder.getContext(), null)
            .getInt("Common_HttpRetryCount");
    // A zero value counts as unset, so the result is 2.
    return (retryCount == 0) ? 2 : retryCount;
  }

  public static int getReportFrequency(String url) {
    int frequency = 100;
    Context context = AppContextHolder.getContext();
    // Without a context, the default of 100 is returned before any config lookup.
    if (context == null) {
      return frequency;
    }
    // The config is looked up per url.
    frequency =
        ConfigProvider.getConfig(AppContextHolder.getContext(), url)
            .getInt("Common_BusinessReportFrequency");
    if (frequency == 0) {
      frequency = 100;
    }
    return frequency;
  }
}
