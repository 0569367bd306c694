/*
 * Generic callback: a Status on failure, or a value of type R on success.
 */
package app.internal;

import com.google.android.gms.common.api.Status;

public interface ResultListener<R> {
    
    void onFailure(Status status);
    void onSuccess(R value);
}
