/*
 * A parcelable result that carries only a Status. It is written as a SafeParcel object with the
 * status in field 1, and DEFAULT_RESULT is a shared success instance.
 */
package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import api.client.HasStatus;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public final class LocationStatusResult extends AbstractSafeParcelable implements HasStatus {
  public static final LocationStatusResult DEFAULT_RESULT = new LocationStatusResult(Status.RESULT_SUCCESS);
  public static final Parcelable.Creator<LocationStatusResult> CREATOR = new LocationStatusResultCreator();
  private final Status status;

  public LocationStatusResult(Status status) {
    this.status = status;
  }

  @Override
  public final Status getStatus() {
    return this.status;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // The header start is kept so that finishObjectHeader can fill in the object's size once the
    // fields are written.
    int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
    // Field id 1 must match the id the reading creator expects for the status.
    SafeParcelWriter.writeParcelable(parcel, 1, this.status, flags, false);
    SafeParcelWriter.finishObjectHeader(parcel, headerStart);
  }
}
