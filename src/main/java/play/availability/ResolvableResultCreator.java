/*
 * Rebuilds a ResolvableResult from a safe parcel. It reads field headers up to the end given by
 * the object header, fills error code, resolution and message from ids 1 to 3, and skips other ids
 * by their size.
 */
package play.availability;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

/** Reads a ResolvableResult: field 1 the error code, 2 the resolution, 3 the message. */
public final class ResolvableResultCreator implements Parcelable.Creator<ResolvableResult> {

  @Override
  public ResolvableResult createFromParcel(Parcel in) {
    int end = SafeParcelReader.validateObjectHeader(in);
    // These defaults stand for fields the writer left out, so a parcel with no field 1 reads as
    // code 0, which is success.
    int errorCode = 0;
    PendingIntent resolution = null;
    String errorMessage = null;
    while (in.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(in);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          errorCode = SafeParcelReader.readInt(in, header);
          break;
        case 2:
          // createParcelable moves the position to the field's recorded end after
          // PendingIntent.CREATOR reads, so the next header lines up.
          resolution = SafeParcelReader.createParcelable(in, header, PendingIntent.CREATOR);
          break;
        case 3:
          errorMessage = SafeParcelReader.createString(in, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, header);
      }
    }
    // Fails the read if the loop stopped anywhere but the object's end.
    SafeParcelReader.ensureAtEnd(in, end);
    return new ResolvableResult(errorCode, resolution, errorMessage);
  }

  @Override
  public ResolvableResult[] newArray(int size) {
    return new ResolvableResult[size];
  }
}
