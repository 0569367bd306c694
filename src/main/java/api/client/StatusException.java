package api.client;

import com.google.android.gms.common.api.Status;

/** Failure of a call, carrying the Status it failed with. */
public class StatusException extends Exception {

  private final Status status;

  public StatusException(Status status) {
    super(status.getStatusCode() + ": "
        + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
    this.status = status;
  }

  public Status getStatus() {
    return status;
  }
}
