package app.util;

import android.os.WorkSource;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * WorkSource helpers. WorkSource.add(int, String) is not in the public SDK, so it is called by
 * reflection; where the platform lacks it, nothing is added.
 */
public final class WorkSourceUtil {

  private static final String TAG = "WorkSourceUtil";

  private static final Method ADD_UID_AND_NAME = findAdd();

  private WorkSourceUtil() {}

  /** Adds the uid with its package name to {@code workSource}. */
  public static void add(WorkSource workSource, int uid, String packageName) {
    if (ADD_UID_AND_NAME == null) {
      return;
    }
    try {
      ADD_UID_AND_NAME.invoke(workSource, uid, packageName);
    } catch (ReflectiveOperationException e) {
      Log.w(TAG, "Unable to add uid to WorkSource", e);
    }
  }

  private static Method findAdd() {
    try {
      return WorkSource.class.getMethod("add", int.class, String.class);
    } catch (NoSuchMethodException e) {
      return null;
    }
  }
}
