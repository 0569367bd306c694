/*
 * Rebuilds a ResolveResult from a SafeParcel. It walks field headers up to the object's end, reads
 * field 1 as the status and field 2 as a list of SessionInfo, and skips any other id.
 */
package app.api.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import safeparcel.SafeParcelReader;

public final class ResolveResultCreator implements Parcelable.Creator  {

  @Override
  public final Object createFromParcel(Parcel in) {
    // These defaults are kept when a field is absent: status 0 and a null connection list.
    int status = 0;
    ArrayList connections = null;

    int end = SafeParcelReader.validateObjectHeader(in);
    while (in.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(in);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          status = SafeParcelReader.readInt(in, header);
          break;
        case 2:
          connections =
              SafeParcelReader.createTypedList(
                  in, header, SessionInfo.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, header);
      }
    }

    SafeParcelReader.ensureAtEnd(in, end);
    return new ResolveResult(status, connections);
  }

  @Override
  public final Object[] newArray(int size) {
    return new ResolveResult[size];
  }
}
