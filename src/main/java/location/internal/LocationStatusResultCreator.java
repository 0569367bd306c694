/*
 * Rebuilds a LocationStatusResult from a safe-parcel object. It scans field headers up to the
 * object's end, keeps only field 1 and passes it to the constructor; newArray sizes arrays for the
 * Parcelable machinery.
 */
package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import safeparcel.SafeParcelReader;

/**
 * Reads a LocationStatusResult: field 1 is the Status, null when missing. Unknown ids are skipped.
 */
public final class LocationStatusResultCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel in) {
    int end = SafeParcelReader.validateObjectHeader(in);
    Status status = null;
    while (in.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(in);
      // If field 1 appears twice, the later Status replaces the earlier one.
      if (SafeParcelReader.getFieldId(header) == 1) {
        status = SafeParcelReader.createParcelable(in, header, Status.CREATOR);
      } else {
        SafeParcelReader.skipUnknownField(in, header);
      }
    }
    SafeParcelReader.ensureAtEnd(in, end);
    return new LocationStatusResult(status);
  }

  @Override
  public final Object[] newArray(int size) {
    return new LocationStatusResult[size];
  }
}
