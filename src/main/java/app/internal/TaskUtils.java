/*
 * Completes a TaskCompletionSource from a Status. Success sets the given result, and failure sets
 * the exception that StatusExceptions builds from the status.
 */
package app.internal;

import com.google.android.gms.common.api.Status;

import app.api.common.StatusExceptions;

import tasks.TaskCompletionSource;

public class TaskUtils {
/**
     * set result
     */
    public static <ResultT> void setResultOrException(Status status, ResultT result,
            TaskCompletionSource<ResultT> source) {
        if (status.isSuccess()) {
            source.setResult(result);
        } else {
            source.setException(StatusExceptions.toException(status));
        }
    }

    /**
     * Passes null as the result, so a successful task completes with null.
     */
    public static void setVoidResultOrException(Status status, TaskCompletionSource<Void> source) {
        TaskUtils.setResultOrException(status, null, source);
    }
}
