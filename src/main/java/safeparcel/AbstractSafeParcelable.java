package safeparcel;

import android.os.Parcelable;

/**
 * Base of the safe-parcel classes. Subclasses write their fields with {@link SafeParcelWriter} and
 * read them back in a creator with {@link SafeParcelReader}.
 */
public abstract class AbstractSafeParcelable implements Parcelable {

  @Override
  public final int describeContents() {
    return 0;
  }
}
