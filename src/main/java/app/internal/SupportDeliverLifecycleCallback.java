/*
 * Runnable that SupportLifecycleFragment.addCallback posts to the main looper when a callback
 * arrives after the fragment's onCreate.
 */
package app.internal;

import com.google.android.gms.common.api.internal.LifecycleCallback;

final class SupportDeliverLifecycleCallback implements Runnable {
    final LifecycleCallback callback;
    final SupportLifecycleFragment fragment;
    final String tag;
    
    SupportDeliverLifecycleCallback(SupportLifecycleFragment fragment, LifecycleCallback callback, String tag) {
        this.fragment = fragment;
        this.callback = callback;
        this.tag = tag;
    }

    // Replays the lifecycle events the fragment has already gone through to a late-added callback.
    @Override
    public final void run() {
        // Each check reads the fragment's current state, so a change between posting and running
        // counts; at state 3 the callback gets onCreate, onStart and onResume only.
        if (SupportLifecycleFragment.getState(fragment) > 0) {
            // The callback's saved Bundle is looked up under its own tag; with no saved state it
            // gets null.
            callback.onCreate(SupportLifecycleFragment.getSavedState(this.fragment) != null ? SupportLifecycleFragment.getSavedState(this.fragment).getBundle(tag) : null);
        }
        if (SupportLifecycleFragment.getState(fragment) >= 2) {
            callback.onStart();
        }
        if (SupportLifecycleFragment.getState(fragment) >= 3) {
            callback.onResume();
        }
        if (SupportLifecycleFragment.getState(fragment) >= 4) {
            callback.onStop();
        }
        if (SupportLifecycleFragment.getState(fragment) >= 5) {
            callback.onDestroy();
        }
    }
}
