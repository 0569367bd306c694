package com.google.android.gms.common.api.internal;

import android.os.Looper;

/**
 * Creates listener holders (OooO0o_2).
 */
public final class OooO_2 {

    private OooO_2() {
    }

    /**
     * The listener is later handed to notifiers on the given looper; listenerType names it in the
     * holder's key.
     */
    public static <L> OooO0o_2<L> OooO00o(L listener, Looper looper, String listenerType) {
        return new OooO0o_2<>(looper, listener, listenerType);
    }
}
