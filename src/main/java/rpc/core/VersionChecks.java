/*
 * Reports whether the device runs API 33 or later.
 */
package rpc.core;

import android.os.Build;

/** Checks for Android API versions. */
final class VersionChecks {

  private static final int LAYERED_CHANGES_API_LEVEL = Build.VERSION_CODES.TIRAMISU;

  static boolean isAtLeastApi33() {
    // Also true when the codename starts with 'T', so a preview build whose SDK_INT is still 32
    // counts. A release build with SDK_INT 32 has the codename "REL", so it gives false.
    return Build.VERSION.SDK_INT >= LAYERED_CHANGES_API_LEVEL || Build.VERSION.CODENAME.charAt(0) == 'T';
  }
}
