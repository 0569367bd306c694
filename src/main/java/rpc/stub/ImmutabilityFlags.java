package rpc.stub;

import android.app.PendingIntent;
import android.os.Build;

/** Signals to use immutable PendingIntents, if possible. */
public final class ImmutabilityFlags {

    /** API level that introduced `PendingIntent.FLAG_IMMUTABLE`. */
    private static final int LAYERED_CHANGES_API_LEVEL = Build.VERSION_CODES.M;

    /** `PendingIntent.FLAG_IMMUTABLE` on API 23+, otherwise 0. */
    public static final int immutableFlag =
            Build.VERSION.SDK_INT >= LAYERED_CHANGES_API_LEVEL ? PendingIntent.FLAG_IMMUTABLE : 0;
}
