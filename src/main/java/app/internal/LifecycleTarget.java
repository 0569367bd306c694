/*
 * Wraps an activity, which must be non-null, and lets callers test whether it is a
 * FragmentActivity before casting to one.
 */
package app.internal;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.api.common.Preconditions;

public class LifecycleTarget {
    private final Object target;

    public LifecycleTarget(Activity activity) {
        Preconditions.checkNotNull(activity, "Activity must not be null");
        this.target = activity;
    }

    public final Activity getActivity() {
        return (Activity) this.target;
    }

    /**
     * Throws ClassCastException unless isFragment returns true, so check that first.
     */
    public final FragmentActivity getFragment() {
        return (FragmentActivity) this.target;
    }

    /**
     * Always true, because the constructor accepts only an Activity and the field is final.
     */
    public final boolean isActivity() {
        return this.target instanceof Activity;
    }

    public final boolean isFragment() {
        return this.target instanceof FragmentActivity;
    }
}
