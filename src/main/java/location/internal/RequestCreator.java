/*
 * Decodes a SafeParcel into a LocationRequestUpdate. It reads field headers until it reaches the
 * object's end and stores each known field id in a local. Any other id is skipped, and the
 * collected values are then passed to the constructor.
 */
package location.internal;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class RequestCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // If field 1 is absent, the version stays at 1; ResponseCreator starts its version at 0
    // instead.
    int versionCode = 1;
    ParcelableLocationRequest parcelableLocationRequest = null;
    IBinder listenerBinder = null;
    IBinder clientCallbackBinder = null;
    PendingIntent pendingIntent = null;
    IBinder fusedCallbackBinder = null;
    String tag = null;
    // Each read advances the data position past its field, so the loop stops exactly at the end
    // returned by the header check.
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          versionCode = SafeParcelReader.readInt(parcel, header);
          break;
        case 2:
          parcelableLocationRequest = SafeParcelReader.createParcelable(parcel, header, ParcelableLocationRequest.CREATOR);
          break;
        case 3:
          listenerBinder = SafeParcelReader.readIBinder(parcel, header);
          break;
        case 4:
          pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
          break;
        case 5:
          clientCallbackBinder = SafeParcelReader.readIBinder(parcel, header);
          break;
        case 6:
          fusedCallbackBinder = SafeParcelReader.readIBinder(parcel, header);
          break;
        // No case reads field id 7, so a field with that id falls to the default branch and is
        // skipped.
        case 8:
          tag = SafeParcelReader.createString(parcel, header);
          break;
        default:
          // An unlisted id is skipped by the size in its header, so the fields after it are still
          // read correctly.
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    // This confirms the position has reached the object's end after the loop.
    SafeParcelReader.ensureAtEnd(parcel, end);
    // The argument order is not the field-id order: the id-5 binder comes before the id-4
    // PendingIntent here.
    return new LocationRequestUpdate(versionCode, parcelableLocationRequest, listenerBinder, clientCallbackBinder, pendingIntent, fusedCallbackBinder, tag);
  }

  @Override
  public final Object[] newArray(int size) {
    return new LocationRequestUpdate[size];
  }
}
