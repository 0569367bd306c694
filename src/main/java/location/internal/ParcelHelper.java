package location.internal;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/** Reads binder call arguments on the stub side. */
public final class ParcelHelper {

  private ParcelHelper() {}

  /**
   * Reads an object written after an int marker: 0 means null, anything else means the object
   * follows and {@code creator} reads it.
   */
  public static <T> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
    if (parcel.readInt() == 0) {
      return null;
    }
    return creator.createFromParcel(parcel);
  }

  /** Throws if the call's arguments have not all been read. */
  public static void enforceNoDataAvail(Parcel parcel) {
    int unread = parcel.dataAvail();
    if (unread > 0) {
      throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
    }
  }
}
