/*
 * Parcelable pair of a Status and a LocationSettingsStates, the result type that
 * SettingsApi.checkLocationSettings delivers through a PendingResult. Implementing HasStatus lets
 * generic result code reach getStatus. Both parts are written as nested parcelables with ids 1 and
 * 2, and LocationStatusResultCreator reads them back.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import api.client.HasStatus;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public final class LocationSettingsResult
  extends AbstractSafeParcelable
  implements HasStatus {

  public static final Parcelable.Creator<LocationSettingsResult> CREATOR =
      new LocationStatusResultCreator();

  private final Status status;
  private final LocationSettingsStates locationSettingsStates;

  /**
   * Both values are stored as given, with no null check.
   */
  public LocationSettingsResult(Status status, LocationSettingsStates locationSettingsStates) {
    this.status = status;
    this.locationSettingsStates = locationSettingsStates;
  }

  @Override
  public Status getStatus() {
    return status;
  }

  public LocationSettingsStates getLocationSettingsStates() {
    return locationSettingsStates;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int begin = SafeParcelWriter.beginObjectHeader(parcel);
    // Ids 1 and 2 must match what LocationStatusResultCreator reads.
    SafeParcelWriter.writeParcelable(parcel, 1, getStatus(), flags, false);
    SafeParcelWriter.writeParcelable(parcel, 2, getLocationSettingsStates(), flags, false);
    SafeParcelWriter.finishObjectHeader(parcel, begin);
  }
}
