/*
 * Rebuilds a LocationAvailability from a parcel, reading field after field up to the end its
 * object header gives.
 */
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

/**
 * Reads a LocationAvailability: field 1 is the flag, false when missing. Unknown ids are skipped.
 */
public final class LocationAvailabilityCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    // The end position bounds the loop below, so reading stops at this object's last field.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    boolean locationAvailable = false;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      if (SafeParcelReader.getFieldId(header) == 1) {
        locationAvailable = SafeParcelReader.readBoolean(parcel, header);
      } else {
        SafeParcelReader.skipUnknownField(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new LocationAvailability(locationAvailable);
  }

  /**
   * The array is typed LocationAvailability even though the raw creator returns Object[], so
   * callers can cast it to that array type.
   */
  @Override
  public final Object[] newArray(int size) {
    return new LocationAvailability[size];
  }
}
