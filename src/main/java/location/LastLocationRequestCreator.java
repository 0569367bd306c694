/*
 * Rebuilds a LastLocationRequest from a Parcel by reading tagged fields until the object's end
 * position, matching the ids that LastLocationRequest.writeToParcel uses.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import location.internal.ClientIdentity;

import safeparcel.SafeParcelReader;

public final class LastLocationRequestCreator
    implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);

    // These defaults match the Builder's, so a field missing from the parcel comes back as the
    // default.
    long maxAgeMillis = Long.MAX_VALUE;
    int granularity = 0;
    boolean bypass = false;
    ClientIdentity impersonation = null;

    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);

      // Fields are matched by id, not by position; any other id is skipped rather than failing the
      // read.
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          maxAgeMillis = SafeParcelReader.readLong(parcel, header);
          break;
        case 2:
          granularity = SafeParcelReader.readInt(parcel, header);
          break;
        case 3:
          bypass = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 5:
          impersonation = SafeParcelReader.createParcelable(parcel, header, ClientIdentity.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }

    // Checks that reading stopped exactly at the end recorded in the object header.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new LastLocationRequest(maxAgeMillis, granularity, bypass, impersonation);
  }

  @Override
  public final Object[] newArray(int length) {
    return new LastLocationRequest[length];
  }
}
