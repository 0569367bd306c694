/*
 * Rebuilds a ConnectionResolution by walking field headers until the end given by the object
 * header. It keeps the status code and the PendingIntent by id, skips any other field, and builds
 * the object after the end check.
 */
package app.api.common;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

/** Reads a ConnectionResolution: field 1 the status code, 2 the resolution. */
public final class ConnectionResolutionCreator implements Parcelable.Creator<ConnectionResolution> {

  @Override
  public ConnectionResolution createFromParcel(Parcel in) {
    int end = SafeParcelReader.validateObjectHeader(in);
    // The status code stays 0 and the resolution null when their fields are absent.
    int statusCode = 0;
    PendingIntent resolution = null;
    while (in.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(in);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          statusCode = SafeParcelReader.readInt(in, header);
          break;
        case 2:
          resolution = SafeParcelReader.createParcelable(in, header, PendingIntent.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, header);
      }
    }
    SafeParcelReader.ensureAtEnd(in, end);
    return new ConnectionResolution(statusCode, resolution);
  }

  @Override
  public ConnectionResolution[] newArray(int size) {
    return new ConnectionResolution[size];
  }
}
