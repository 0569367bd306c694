package rpc.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

/** Utility to register a `BroadcastReceiver` to a context, shimming Android API differences. */
public final class ReceiverRegistrar extends ContextCompat {

  /**
   * Registers the specified receiver to the specified context. On API 33+, this passes the
   * exported flag.
   */
  @Deprecated
  public static Intent registerReceiverCompat(
      Context context, BroadcastReceiver receiver, IntentFilter filter) {
    // On API 33+ the three-argument overload passes RECEIVER_EXPORTED, so the receiver accepts
    // broadcasts from other apps. Older releases use the two-argument overload.
    return VersionChecks.isAtLeastApi33()
        ? context.registerReceiver(
            receiver,
            filter,
            VersionChecks.isAtLeastApi33()
                ? Context.RECEIVER_EXPORTED
                : 0)
        : context.registerReceiver(receiver, filter);
  }
}
