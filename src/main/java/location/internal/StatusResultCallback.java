package location.internal;

import com.google.android.gms.common.api.Status;

import app.internal.StatusCallback;
import app.internal.TaskUtils;

import tasks.TaskCompletionSource;

// Bridges a StatusCallback to a TaskCompletionSource.
final class StatusResultCallback extends StatusCallback.StatusCallbackStub {
    /**
     * Passed unchanged to TaskUtils.setResultOrException with every Status, together with the
     * completion source the Status settles.
     */
    final Object result;
    final TaskCompletionSource source;

    StatusResultCallback(Object result, TaskCompletionSource source) {
        this.result = result;
        this.source = source;
    }

    @Override
    public final void onStatus(Status status) {
        TaskUtils.setResultOrException(status, this.result, this.source);
    }
}
