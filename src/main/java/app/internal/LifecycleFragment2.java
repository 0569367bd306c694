/*
 * Headless platform Fragment, one per Activity, that keeps LifecycleCallbacks by tag and forwards
 * its lifecycle events, activity results, saved state and dump output to each. getFragment tries a
 * static weak cache, then the FragmentManager tag, then adds a new instance. The state field lets
 * a callback added after onCreate be caught up by a posted DeliverLifecycleCallback.
 */
package app.internal;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import androidx.collection.ArrayMap;

import rpc.stub.CallbackHandler;

public final class LifecycleFragment2 extends Fragment implements LifecycleFragment {

    /**
     * Maps an Activity to a WeakReference of its fragment; with weak keys and weak values, this
     * cache keeps neither of them alive.
     */
    private static final WeakHashMap activityFragments = new WeakHashMap();

    private final Map callbacks = Collections.synchronizedMap(new ArrayMap<>());
    // 0 = none, 1 = created, 2 = started, 3 = resumed, 4 = stopped, 5 = destroyed
    private int state = 0;

    /**
     * Bundle last passed to onCreate, kept so a late callback's replay can find its sub-bundle.
     */
    private Bundle savedState;
    
    static int getState(LifecycleFragment2 fragment) {
        return fragment.state;
    }
    
    public static LifecycleFragment2 getFragment(Activity activity) {
        LifecycleFragment2 fragment;
        Reference reference = (WeakReference) activityFragments.get(activity);
        if (reference != null) {
            fragment = (LifecycleFragment2) reference.get();
            if (fragment != null) {
                return fragment;
            }
        }
        
        try {
            // Finds a fragment the manager already holds under the tag, such as one restored with
            // a recreated activity.
            fragment = (LifecycleFragment2) activity.getFragmentManager().findFragmentByTag("LifecycleFragmentImpl");
        } catch (ClassCastException e) {
            throw new IllegalStateException("Fragment with tag LifecycleFragmentImpl is not a LifecycleFragmentImpl", e);
        }
        // A fragment being removed is replaced; commitAllowingStateLoss lets the add go through
        // even after state was saved, and the new fragment's onCreate runs only once the
        // transaction executes.
        if (fragment == null || fragment.isRemoving()) {
            fragment = new LifecycleFragment2();
            activity.getFragmentManager().beginTransaction().add(fragment, "LifecycleFragmentImpl").commitAllowingStateLoss();
        }
        // Caching at once matters: findFragmentByTag does not see a pending add, so a repeat call
        // before the commit executes would add a second fragment.
        activityFragments.put(activity, new WeakReference(fragment));
        return fragment;
    }

    static Bundle getSavedState(LifecycleFragment2 fragment) {
        return fragment.savedState;
    }

    @Override
    public final void addCallback(String tag, LifecycleCallback callback) {
        // Duplicate tags throw before put, so the callback already registered under that tag
        // stays.
        if (callbacks.containsKey(tag)) {
            // 59 is the combined length of the two fixed pieces, 27 and 32 characters.
            StringBuilder sb = new StringBuilder(String.valueOf(tag).length() + 59);
            sb.append("LifecycleCallback with tag ");
            sb.append(tag);
            sb.append(" already added to this fragment.");
            throw new IllegalArgumentException(sb.toString());
        }
        this.callbacks.put(tag, callback);
        // A state above zero means onCreate already ran; the replay is posted rather than run
        // inline, so it happens after this method returns.
        if (this.state > 0) {
            new CallbackHandler(Looper.getMainLooper()).post(new DeliverLifecycleCallback(this, callback, tag));
        }
    }

    @Override
    public final <T extends LifecycleCallback> T getCallback(String tag, Class<T> clazz) {
        // Class.cast returns null for an unknown tag and throws ClassCastException if the stored
        // callback is not a clazz.
        return clazz.cast(this.callbacks.get(tag));
    }

    @Override
    public final Activity getLifecycleActivity() {
        return getActivity();
    }

    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        super.dump(prefix, fd, writer, args);
        for (LifecycleCallback callback : (Collection<LifecycleCallback>) this.callbacks.values()) {
            callback.dump(prefix, fd, writer, args);
        }
    }
    
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (LifecycleCallback callback : (Collection<LifecycleCallback>) this.callbacks.values()) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.state = 1;
        this.savedState = bundle;
        for (Map.Entry entry : (Set<Map.Entry>) this.callbacks.entrySet()) {
            LifecycleCallback callback = (LifecycleCallback) entry.getValue();
            // Each callback gets only the sub-bundle stored under its tag by onSaveInstanceState,
            // or null on a first creation.
            callback.onCreate(bundle != null ? bundle.getBundle((String) entry.getKey()) : null);
        }
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.state = 5;
        for (LifecycleCallback callback : (Collection<LifecycleCallback>) this.callbacks.values()) {
            callback.onDestroy();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.state = 3;
        for (LifecycleCallback callback : (Collection<LifecycleCallback>) this.callbacks.values()) {
            callback.onResume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Each callback writes into a fresh Bundle saved under its tag, the same key onCreate
            // reads back.
            for (Map.Entry entry : (Set<Map.Entry>) this.callbacks.entrySet()) {
                Bundle bundle = new Bundle();
                ((LifecycleCallback) entry.getValue()).onSaveInstanceState(bundle);
                outState.putBundle((String) entry.getKey(), bundle);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.state = 2;
        for (LifecycleCallback callback : (Collection<LifecycleCallback>) this.callbacks.values()) {
            callback.onStart();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // onPause is not overridden, so state stays 3 from onResume until this sets 4.
        this.state = 4;
        for (LifecycleCallback callback : (Collection<LifecycleCallback>) this.callbacks.values()) {
            callback.onStop();
        }
    }
}
