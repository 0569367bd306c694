/*
 * Decodes a SafeParcel into a LocationCallbackRequest. It reads field ids 1 to 4 and 6 into locals
 * until the object's end, skips any other id by its header, and then builds the request from the
 * locals.
 */
package location.internal;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class ResponseCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    IBinder requestBinder = null;
    IBinder callbackBinder = null;
    PendingIntent pendingIntent = null;
    String tag = null;
    // A parcel without field 1 yields version 0, and any field that is absent stays null.
    int versionCode = 0;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          versionCode = SafeParcelReader.readInt(parcel, header);
          break;
        case 2:
          requestBinder = SafeParcelReader.readIBinder(parcel, header);
          break;
        case 3:
          callbackBinder = SafeParcelReader.readIBinder(parcel, header);
          break;
        case 4:
          pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
          break;
        // The tag is stored under id 6; no case reads id 5, so that id falls through to the skip
        // below.
        case 6:
          tag = SafeParcelReader.createString(parcel, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    // The constructor takes the version first and then the fields in id order.
    return new LocationCallbackRequest(versionCode, requestBinder, callbackBinder, pendingIntent, tag);
  }

  @Override
  public final Object[] newArray(int size) {
    return new LocationCallbackRequest[size];
  }
}
