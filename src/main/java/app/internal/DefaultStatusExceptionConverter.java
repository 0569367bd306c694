package app.internal;

import com.google.android.gms.common.api.Status;

import app.api.common.StatusExceptions;

/**
 * Turns a Status into an Exception by passing it to StatusExceptions.toException.
 */
public class DefaultStatusExceptionConverter implements StatusExceptionConverter {

    @Override
    public final Exception toException(Status status) {
        return StatusExceptions.toException(status);
    }
}
