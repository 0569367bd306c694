/*
 * Rebuilds a Feature from a safe parcel. It takes the object's end position from the header, then
 * reads field headers until that end: id 1 is the name, id 2 the version, and any other id is
 * skipped by its size.
 */
package play.availability;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

/** Reads a Feature: field 1 the name, 2 the version. */
public final class FeatureCreator implements Parcelable.Creator<Feature> {

  @Override
  public Feature createFromParcel(Parcel in) {
    int end = SafeParcelReader.validateObjectHeader(in);
    // Feature omits a null name (writeNull is false), so a parcel without field 1 yields a null
    // name, and one without field 2 a version of 0.
    String name = null;
    long version = 0L;
    while (in.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(in);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          name = SafeParcelReader.createString(in, header);
          break;
        case 2:
          version = SafeParcelReader.readLong(in, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, header);
      }
    }
    // Throws BadParcelableException if a read ran past the end reported by the header.
    SafeParcelReader.ensureAtEnd(in, end);
    return new Feature(name, version);
  }

  @Override
  public Feature[] newArray(int size) {
    return new Feature[size];
  }
}
