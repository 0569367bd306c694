/*
 * Rebuilds a Status from the fields its writeToParcel wrote (1 the code, 2 the message, 3 the
 * resolution intent), accepting them in any order.
 */
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

/** Reads a Status: field 1 the code, 2 the message, 3 the resolution. */
public final class StatusCreator implements Parcelable.Creator<Status> {

  @Override
  public Status createFromParcel(Parcel in) {
    int end = SafeParcelReader.validateObjectHeader(in);
    // Defaults for missing fields: code 0, which isSuccess treats as success, and a null message
    // and resolution.
    int statusCode = 0;
    String statusMessage = null;
    PendingIntent resolution = null;
    while (in.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(in);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          statusCode = SafeParcelReader.readInt(in, header);
          break;
        case 2:
          statusMessage = SafeParcelReader.createString(in, header);
          break;
        case 3:
          // The nested resolution is rebuilt with PendingIntent's own creator.
          resolution = SafeParcelReader.createParcelable(in, header, PendingIntent.CREATOR);
          break;
        // Unknown ids are skipped, so extra fields don't stop the read.
        default:
          SafeParcelReader.skipUnknownField(in, header);
      }
    }
    SafeParcelReader.ensureAtEnd(in, end);
    return new Status(statusCode, statusMessage, resolution);
  }

  @Override
  public Status[] newArray(int size) {
    return new Status[size];
  }
}
