package com.google.android.gms.common.api.internal;

import android.os.Looper;

import rpc.core.LooperHandler;

/**
 * Listener holder: keeps one listener and hands it to notifiers on the thread of the looper the
 * holder was made with (see ListenerHolders.createListenerHolder).
 */
public final class ListenerHolder<L> {

    /**
     * Notifier run with the held listener: notifyListener gets the listener; onListenerCleared is
     * told instead when the listener was cleared before the notifier ran.
     */
    public interface Notifier<L> {
        void notifyListener(L listener);

        void onListenerCleared();
    }

    /**
     * Identifies a held listener by the listener object itself and the listener type name.
     */
    public static final class ListenerKey<L> {
        private final L listener;
        private final String listenerType;

        ListenerKey(L listener, String listenerType) {
            this.listener = listener;
            this.listenerType = listenerType;
        }

        /**
         * Text form of the key, such as sent to a service as the registration's tag.
         */
        public String toIdString() {
            return listenerType + "@" + System.identityHashCode(listener);
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof ListenerKey)) {
                return false;
            }
            ListenerKey<?> other = (ListenerKey<?>) object;
            return listener == other.listener && listenerType.equals(other.listenerType);
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(listener) * 31 + listenerType.hashCode();
        }
    }

    private final LooperHandler handler;
    private volatile L listener;
    private volatile ListenerKey<L> listenerKey;

    ListenerHolder(Looper looper, L listener, String listenerType) {
        this.handler = new LooperHandler(looper);
        this.listener = listener;
        this.listenerKey = new ListenerKey<>(listener, listenerType);
    }

    /**
     * Posts the notifier to the holder's looper; it runs there with the listener held at that time.
     */
    public void notifyListener(final Notifier<? super L> notifier) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                L current = listener;
                if (current == null) {
                    notifier.onListenerCleared();
                    return;
                }
                notifier.notifyListener(current);
            }
        });
    }

    /**
     * Drops the listener and its key; notifiers posted later are told through onListenerCleared.
     */
    public void clear() {
        listener = null;
        listenerKey = null;
    }

    /**
     * Null once the holder has been cleared.
     */
    public ListenerKey<L> getListenerKey() {
        return listenerKey;
    }
}
