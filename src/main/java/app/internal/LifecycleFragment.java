/*
 * Host contract for lifecycle callbacks. Callbacks are stored and looked up by tag and type, and
 * the host exposes its activity and can start activities for a result.
 */
package app.internal;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public interface LifecycleFragment {
    void addCallback(String tag, LifecycleCallback callback);

    <T extends LifecycleCallback> T getCallback(String tag, Class<T> callbackType);

    Activity getLifecycleActivity();

    void startActivityForResult(Intent intent, int requestCode);
}
