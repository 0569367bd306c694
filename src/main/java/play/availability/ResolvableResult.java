/*
 * Carries a connection result across a parcel as up to three fields: the error code, an optional
 * PendingIntent and an optional message. writeToParcel writes ids 1 to 3, and
 * ResolvableResultCreator reads them back into the three-argument constructor.
 */
package play.availability;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

/**
 * Result of a connection attempt: an error code (0 is success) and, for errors the user can fix,
 * the PendingIntent that starts the fix.
 */
public final class ResolvableResult extends AbstractSafeParcelable {

  public static final Parcelable.Creator<ResolvableResult> CREATOR = new ResolvableResultCreator();

  private final int errorCode;
  private final PendingIntent resolution;
  private final String errorMessage;

  public ResolvableResult(int errorCode) {
    this(errorCode, null, null);
  }

  public ResolvableResult(int errorCode, PendingIntent resolution) {
    this(errorCode, resolution, null);
  }

  public ResolvableResult(int errorCode, PendingIntent resolution, String errorMessage) {
    this.errorCode = errorCode;
    this.resolution = resolution;
    this.errorMessage = errorMessage;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public PendingIntent getResolution() {
    return resolution;
  }

  /**
   * A resolution only counts for an error, so code 0 with a non-null intent still returns false.
   */
  public boolean hasResolution() {
    return errorCode != 0 && resolution != null;
  }

  public boolean isSuccess() {
    return errorCode == 0;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof ResolvableResult)) {
      return false;
    }
    ResolvableResult that = (ResolvableResult) obj;
    // Equality covers all three fields, including the message, which has no getter; Objects.equals
    // treats two null resolutions or two null messages as equal.
    return errorCode == that.errorCode
        && Objects.equals(resolution, that.resolution)
        && Objects.equals(errorMessage, that.errorMessage);
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equals compares, so equal results hash alike.
    return Objects.hash(errorCode, resolution, errorMessage);
  }

  @Override
  public String toString() {
    return "ResolvableResult{errorCode=" + errorCode + ", resolution=" + resolution
        + ", message=" + errorMessage + "}";
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    // Ids 1 to 3 must stay in step with ResolvableResultCreator.
    SafeParcelWriter.writeInt(dest, 1, errorCode);
    // A null resolution or message is left out of the parcel rather than written as size 0, and
    // the creator's null defaults restore it. The flags are passed on to the PendingIntent's own
    // writeToParcel.
    SafeParcelWriter.writeParcelable(dest, 2, resolution, flags, false);
    SafeParcelWriter.writeString(dest, 3, errorMessage, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }
}
