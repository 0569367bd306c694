package com.google.android.gms.common.api.internal;

import android.os.Looper;

/**
 * Creates listener holders (ListenerHolder).
 */
public final class ListenerHolders {

    private ListenerHolders() {
    }

    /**
     * The listener is later handed to notifiers on the given looper; listenerType names it in the
     * holder's key.
     */
    public static <L> ListenerHolder<L> createListenerHolder(
            L listener, Looper looper, String listenerType) {
        return new ListenerHolder<>(looper, listener, listenerType);
    }
}
