/*
 * Carries a call's outcome as a code, message and resolution intent, offers ready-made constants
 * for common codes, and writes itself to a parcel as fields 1 to 3 for StatusCreator to read back.
 */
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import api.client.HasStatus;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

/**
 * Outcome of a call: a status code, an optional message and an optional resolution intent. Codes
 * of 0 and below mean success.
 */
public final class Status extends AbstractSafeParcelable implements HasStatus {

  /** The call succeeded. */
  public static final Status RESULT_SUCCESS = new Status(0);

  /** The call failed with an internal error. */
  public static final Status RESULT_INTERNAL_ERROR = new Status(8);

  /** The call was canceled. */
  public static final Status RESULT_CANCELED = new Status(16);

  public static final Parcelable.Creator<Status> CREATOR = new StatusCreator();

  private final int statusCode;
  private final String statusMessage;
  private final PendingIntent resolution;

  /**
   * Shorthand with no message and no resolution; the three constants are made this way.
   */
  public Status(int statusCode) {
    this(statusCode, null, null);
  }

  public Status(int statusCode, String statusMessage, PendingIntent resolution) {
    this.statusCode = statusCode;
    this.statusMessage = statusMessage;
    this.resolution = resolution;
  }

  public int getStatusCode() {
    return statusCode;
  }

  public String getStatusMessage() {
    return statusMessage;
  }

  public PendingIntent getResolution() {
    return resolution;
  }

  /**
   * Zero and negative codes count as success: RESULT_SUCCESS (0) passes, while
   * RESULT_INTERNAL_ERROR (8) and RESULT_CANCELED (16) fail.
   */
  public boolean isSuccess() {
    return statusCode <= 0;
  }

  /**
   * Returning itself lets a bare Status stand wherever a HasStatus result is expected.
   */
  @Override
  public Status getStatus() {
    return this;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof Status)) {
      return false;
    }
    Status that = (Status) obj;
    // All three fields must match; message and resolution are compared null-safely, so two
    // statuses with code 16 and no message or resolution are equal.
    return statusCode == that.statusCode
        && Objects.equals(statusMessage, that.statusMessage)
        && Objects.equals(resolution, that.resolution);
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equals compares, so equal statuses hash alike.
    return Objects.hash(statusCode, statusMessage, resolution);
  }

  @Override
  public String toString() {
    return "Status{statusCode=" + statusCode + ", message=" + statusMessage
        + ", resolution=" + resolution + "}";
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    // Ids 1 to 3 must stay in step with StatusCreator.
    SafeParcelWriter.writeInt(dest, 1, statusCode);
    SafeParcelWriter.writeString(dest, 2, statusMessage, false);
    // The resolution goes in as a nested parcelable under id 3, with the caller's flags passed on.
    SafeParcelWriter.writeParcelable(dest, 3, resolution, flags, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }
}
