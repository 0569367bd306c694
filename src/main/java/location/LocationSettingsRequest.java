/*
 * Immutable parcelable batch of LocationRequests with alwaysShow and needBle flags, assembled by
 * Builder and passed to SettingsApi.checkLocationSettings. writeToParcel stores the list,
 * alwaysShow and needBle under ids 1, 2 and 3 for LocationRequestBatchCreator to read.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public final class LocationSettingsRequest extends AbstractSafeParcelable {

  public static final Parcelable.Creator<LocationSettingsRequest> CREATOR =
      new LocationRequestBatchCreator();

  public static final class Builder {

    /**
     * build() hands this same list to the request, so requests added later through this Builder
     * also appear in requests it has already built.
     */
    private final ArrayList locationRequests;
    private boolean alwaysShow = false;
    /**
     * No Builder method changes this, so built requests carry false.
     */
    private boolean needBle = false;

    public Builder() {
      locationRequests = new ArrayList();
    }

    public Builder addLocationRequest(LocationRequest locationRequest) {
      // Null requests are dropped without error, and the call still returns the builder for
      // chaining.
      if (locationRequest != null) {
        locationRequests.add(locationRequest);
      }
      return this;
    }

    public LocationSettingsRequest build() {
      return new LocationSettingsRequest(locationRequests, alwaysShow, needBle);
    }

    public Builder setAlwaysShow(boolean alwaysShow) {
      this.alwaysShow = alwaysShow;
      return this;
    }

  }

  private final List locationRequests;
  private final boolean alwaysShow;
  private final boolean needBle;

  LocationSettingsRequest(List locationRequests, boolean alwaysShow,
      boolean needBle) {
    this.locationRequests = locationRequests;
    this.alwaysShow = alwaysShow;
    this.needBle = needBle;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int begin = SafeParcelWriter.beginObjectHeader(parcel);
    // The list is written in order as a typed list under id 1, wrapped so that the writer cannot
    // change it.
    SafeParcelWriter
        .writeTypedList(parcel, 1, Collections.unmodifiableList(locationRequests), false);
    SafeParcelWriter.writeBoolean(parcel, 2, alwaysShow);
    SafeParcelWriter.writeBoolean(parcel, 3, needBle);
    SafeParcelWriter.finishObjectHeader(parcel, begin);
  }
}
