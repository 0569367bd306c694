/*
 * Result that arrives later, delivered to a ResultCallback or as a bare Status to StatusCallback
 * listeners.
 */
package api.client;

import com.google.android.gms.common.api.Status;

public abstract class PendingResult<R extends  HasStatus> {
    public abstract void addStatusListener(StatusCallback listener);

    public abstract void setResultCallback(ResultCallback<? super R> listener);

    public interface StatusCallback {
        void onStatus(Status status);
    }
}
