/*
 * Holds one flag, whether locations can be delivered now, as an immutable parcelable value written
 * as a single boolean field (id 1) and read back by LocationAvailabilityCreator.
 */
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

/**
 * Whether the location service can currently deliver locations.
 */
public final class LocationAvailability extends AbstractSafeParcelable {

  public static final Parcelable.Creator<LocationAvailability> CREATOR =
      new LocationAvailabilityCreator();

  private final boolean locationAvailable;

  /**
   * Package-private, so code outside the package gets instances from a parcel through CREATOR
   * rather than building them.
   */
  LocationAvailability(boolean locationAvailable) {
    this.locationAvailable = locationAvailable;
  }

  public boolean isLocationAvailable() {
    return locationAvailable;
  }

  @Override
  public boolean equals(Object o) {
    // Two instances are equal when their flags match; the instanceof test also makes null unequal.
    return o instanceof LocationAvailability
        && this.locationAvailable == ((LocationAvailability) o).locationAvailable;
  }

  @Override
  public int hashCode() {
    // Follows the flag alone, matching equals: true hashes to 1231 and false to 1237, as
    // Boolean.hashCode defines.
    return Boolean.hashCode(locationAvailable);
  }

  @Override
  public String toString() {
    return "LocationAvailability[isLocationAvailable: " + locationAvailable + "]";
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Id 1 must match LocationAvailabilityCreator.
    int begin = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeBoolean(parcel, 1, locationAvailable);
    SafeParcelWriter.finishObjectHeader(parcel, begin);
  }
}
