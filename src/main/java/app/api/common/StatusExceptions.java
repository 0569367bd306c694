package app.api.common;

import com.google.android.gms.common.api.Status;

import api.client.StatusException;

/**
 * Turns a failed Status into the exception that fails a task.
 */
public final class StatusExceptions {

  private StatusExceptions() {}

  public static StatusException toException(Status status) {
    return new StatusException(status);
  }
}
