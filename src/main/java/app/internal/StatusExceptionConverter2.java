package app.internal;

import com.google.android.gms.common.api.Status;

import app.api.common.ApiExceptionFactory;

/**
 * Turns a Status into an Exception by passing it to ApiExceptionFactory.fromStatus.
 */
public class StatusExceptionConverter2 implements StatusExceptionConverter {

    @Override
    public final Exception createException(Status status) {
        return ApiExceptionFactory.fromStatus(status);
    }
}
