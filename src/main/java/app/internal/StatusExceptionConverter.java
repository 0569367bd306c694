/*
 * Strategy that turns a Status into the Exception reporting it.
 */
package app.internal;

import com.google.android.gms.common.api.Status;

public interface StatusExceptionConverter {
    Exception toException(Status status);
}
