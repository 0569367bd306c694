/*
 * Headless androidx Fragment, one per FragmentActivity, that stores LifecycleCallbacks under
 * string tags and relays its lifecycle events, activity results, per-tag saved state and dump
 * output to each. getFragment checks a static weak cache, then the support FragmentManager by tag,
 * and otherwise adds a fresh instance. The recorded state lets SupportDeliverLifecycleCallback
 * catch up a callback registered after onCreate.
 */
package app.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import androidx.collection.ArrayMap;

import rpc.stub.CallbackHandler;

public final class SupportLifecycleFragment extends Fragment implements LifecycleFragment {

    /**
     * Maps a FragmentActivity to a WeakReference of its fragment; this map keeps neither side
     * alive.
     */
    private static final WeakHashMap activityFragments = new WeakHashMap();

    private final Map callbacks = Collections.synchronizedMap(new ArrayMap<>());
    // 0 = none, 1 = created, 2 = started, 3 = resumed, 4 = stopped, 5 = destroyed
    private int state = 0;

    /**
     * onCreate's Bundle, read back by a late callback's replay to find its tag's sub-bundle.
     */
    private Bundle savedState;

    static Bundle getSavedState(SupportLifecycleFragment fragment) {
        return fragment.savedState;
    }
    
    public static SupportLifecycleFragment getFragment(FragmentActivity activity) {
        WeakReference weakRef;
        SupportLifecycleFragment fragment;

        weakRef = (WeakReference) activityFragments.get(activity);
        if (weakRef != null) {
            fragment = (SupportLifecycleFragment) weakRef.get();
            if (fragment != null) {
                return fragment;
            }
        }

        try {
            // Picks up a fragment the support manager already has under the tag, such as one
            // restored with a recreated activity.
            fragment = (SupportLifecycleFragment) activity.getSupportFragmentManager().findFragmentByTag("SupportLifecycleFragmentImpl");
        } catch (ClassCastException e) {
            throw new IllegalStateException("Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl", e);
        }

        // A fragment in the middle of removal is not reused; the add is committed allowing state
        // loss and executes asynchronously.
        if (fragment == null || fragment.isRemoving()) {
            fragment = new SupportLifecycleFragment();
            activity.getSupportFragmentManager().beginTransaction().add(fragment, "SupportLifecycleFragmentImpl").commitAllowingStateLoss();
        }

        // Cached at once because findFragmentByTag does not see a pending add, so a repeat call
        // before the commit executes would add a duplicate.
        activityFragments.put(activity, new WeakReference(fragment));
        return fragment;
    }
    
    static int getState(SupportLifecycleFragment fragment) {
        return fragment.state;
    }
    
    @Override
    public final void addCallback(String tag, LifecycleCallback callback) {
        // Rejects a reused tag with IllegalArgumentException, leaving the first callback
        // registered.
        if (this.callbacks.containsKey(tag)) {
            StringBuilder sb = new StringBuilder(String.valueOf(tag).length() + 59);
            sb.append("LifecycleCallback with tag ");
            sb.append(tag);
            sb.append(" already added to this fragment.");
            throw new IllegalArgumentException(sb.toString());
        }
        this.callbacks.put(tag, callback);
        // Only once onCreate has run does the callback miss events; it is caught up later on the
        // main looper, not inside this call.
        if (this.state > 0) {
            new CallbackHandler(Looper.getMainLooper()).post(new SupportDeliverLifecycleCallback(this, callback, tag));
        }
    }

    @Override
    public final <T extends LifecycleCallback> T getCallback(String tag, Class<T> clazz) {
        // Null for an unknown tag; ClassCastException if the stored callback is not of the
        // requested class.
        return clazz.cast(this.callbacks.get(tag));
    }

    @Override
    public final Activity getLifecycleActivity() {
        return getActivity();
    }

    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        super.dump(prefix, fd, writer, args);
        for (LifecycleCallback callback : (Collection<LifecycleCallback>) callbacks.values()) {
            callback.dump(prefix, fd, writer, args);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        state = 3;
        for (LifecycleCallback callback: (Collection<LifecycleCallback>) callbacks.values()) {
            callback.onResume();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        state = 2;
        for (LifecycleCallback callback: (Collection<LifecycleCallback>) callbacks.values()) {
            callback.onStart();
        }
    }
    
    @Override
    public final void onStop() {
        super.onStop();
        // Nothing handles onPause, so state stays 3 from onResume until stop sets 4.
        state = 4;
        for (LifecycleCallback callback: (Collection<LifecycleCallback>) callbacks.values()) {
            callback.onStop();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            Iterator iterator = callbacks.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                // This local Bundle shadows the int field state; each callback fills its own,
                // which is then stored under that callback's tag.
                Bundle state = new Bundle();
                ((LifecycleCallback) entry.getValue()).onSaveInstanceState(state);
                outState.putBundle((String) entry.getKey(), state);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state = 1;
        savedState = savedInstanceState;
        Iterator iterator = callbacks.entrySet().iterator();
        while (iterator.hasNext()) {
            // Hands each callback the sub-bundle under its tag, or null when there is no saved
            // instance state.
            Map.Entry entry = (Map.Entry) iterator.next();
            ((LifecycleCallback) entry.getValue()).onCreate(savedInstanceState != null ? savedInstanceState.getBundle((String) entry.getKey()) : null);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        state = 5;
        for (LifecycleCallback callback : (Collection<LifecycleCallback>) callbacks.values()) {
            callback.onDestroy();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every callback receives every activity result and has to check the request code itself.
        for (LifecycleCallback callback : (Collection<LifecycleCallback>) callbacks.values()) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }
}
