/*
 * Rebuilds a LocationRequest from a safe-parcel object. createFromParcel reads field headers up to
 * the object's end offset and switches on each field id to fill a local. It then passes the locals
 * to the constructor in a fixed order. newArray sizes LocationRequest arrays for the Parcelable
 * machinery.
 */
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import safeparcel.SafeParcelReader;

/**
 * Reads the ids LocationRequest.writeToParcel writes. Unknown ids are skipped, and a missing
 * field keeps the Builder's default.
 */
public final class LocationRequestCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    // validateObjectHeader returns the offset where this object's data ends; stopping the loop
    // there keeps fields of an enclosing object from being consumed.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    int priority = 0;
    long intervalMillis = 0;
    WorkSource workSource = null;
    int throttleBehavior = 0;
    int appOpsLevel = 0;
    boolean forceCoarse = false;
    boolean locationSettingsIgnored = false;
    // An absent field 8 leaves Long.MAX_VALUE rather than 0; every other local stays 0, false or
    // null.
    long expirationMillis = Long.MAX_VALUE;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          priority = SafeParcelReader.readInt(parcel, header);
          break;
        case 2:
          intervalMillis = SafeParcelReader.readLong(parcel, header);
          break;
        case 3:
          workSource = SafeParcelReader.createParcelable(parcel, header, WorkSource.CREATOR);
          break;
        case 4:
          throttleBehavior = SafeParcelReader.readInt(parcel, header);
          break;
        case 5:
          appOpsLevel = SafeParcelReader.readInt(parcel, header);
          break;
        case 6:
          forceCoarse = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 7:
          locationSettingsIgnored = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 8:
          expirationMillis = SafeParcelReader.readLong(parcel, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    // The argument order must match the constructor's parameters; swapping two ints or two
    // booleans would still compile but mix up the fields.
    return new LocationRequest(priority, intervalMillis, workSource, throttleBehavior,
        appOpsLevel, forceCoarse, locationSettingsIgnored, expirationMillis);
  }

  @Override
  public final Object[] newArray(int size) {
    return new LocationRequest[size];
  }
}
