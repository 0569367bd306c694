package app.api.common;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

/**
 * Reads a FeatureVersion: field 1 is the version and field 2 the name. Unknown ids are skipped;
 * a missing field leaves 0 or null.
 */
public final class FeatureVersionCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel in) {
    int end = SafeParcelReader.validateObjectHeader(in);
    int version = 0;
    String name = null;
    while (in.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(in);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          version = SafeParcelReader.readInt(in, header);
          break;
        case 2:
          name = SafeParcelReader.createString(in, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, header);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(in, end);
    return new FeatureVersion(version, name);
  }

  @Override
  public final Object[] newArray(int size) {
    return new FeatureVersion[size];
  }
}
