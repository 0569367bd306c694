/*
 * Deletes the report database through the app context; the save methods do nothing and loading
 * gives an empty list.
 */
package app.report;

import android.content.Context;

import app.threading.AppContextHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReportStorage {

  static void clearReportDb() {
    Context context = AppContextHolder.getContext();
    if (context == null) {
      // Without a context there is nothing to delete.
      return;
    }
    context.deleteDatabase("sdk_report.db");
  }

  public static void saveReport(String data) {}

  public static void saveReports(String sql, List<java.io.Serializable> args) {}

  public static List<java.io.Serializable> loadReports(String sql) {
    // Each call returns a new, empty synchronized list.
    return Collections.synchronizedList(new ArrayList<java.io.Serializable>());
  }
}
