package rpc.core;

import android.app.PendingIntent;
import android.os.Build;

/** Signals to use mutable PendingIntents, if possible. */
public final class MutabilityFlags {

  /** API level that introduced `PendingIntent.FLAG_MUTABLE`. */
  private static final int LAYERED_CHANGES_API_LEVEL = Build.VERSION_CODES.S;

  /** `PendingIntent.FLAG_MUTABLE` on API 31+, otherwise 0. */
  public static final int mutableFlag =
      Build.VERSION.SDK_INT >= LAYERED_CHANGES_API_LEVEL
          ? PendingIntent.FLAG_MUTABLE
          : 0;
}
