/*
 * Runnable that LifecycleFragment2.addCallback posts to the main looper when a callback joins a
 * fragment whose state is already past zero.
 */
package app.internal;

import com.google.android.gms.common.api.internal.LifecycleCallback;

final class DeliverLifecycleCallback implements Runnable {
    final LifecycleCallback callback;
    final LifecycleFragment2 fragment;
    final String tag;
    
    DeliverLifecycleCallback(LifecycleFragment2 fragment, LifecycleCallback callback, String tag) {
        this.fragment = fragment;
        this.callback = callback;
        this.tag = tag;
    }

    // Replays the lifecycle events the fragment has already gone through to a late-added callback.
    @Override
    public final void run() {
        // State is read when the runnable runs, not when it was posted; a fragment at 4 (stopped)
        // gives onCreate, onStart, onResume and onStop but no onDestroy.
        if (LifecycleFragment2.getState(fragment) > 0) {
            // Passes the sub-bundle saved under this callback's tag, or null when the fragment had
            // no saved state.
            callback.onCreate(LifecycleFragment2.getSavedState(fragment) != null ? LifecycleFragment2.getSavedState(fragment).getBundle(tag) : null);
        }
        if (LifecycleFragment2.getState(fragment) >= 2) {
            callback.onStart();
        }
        if (LifecycleFragment2.getState(fragment) >= 3) {
            callback.onResume();
        }
        if (LifecycleFragment2.getState(fragment) >= 4) {
            callback.onStop();
        }
        if (LifecycleFragment2.getState(fragment) >= 5) {
            callback.onDestroy();
        }
    }
}
