/*
 * Pairs a feature name with a version number and compares pairs by both parts. It writes them to a
 * Parcel as field 1 (version) and field 2 (name).
 */
package app.api.common;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public class FeatureVersion extends AbstractSafeParcelable {

  public static final Parcelable.Creator<FeatureVersion> CREATOR = new FeatureVersionCreator();

  
  public final String name;
  
  public final int version;

  
  public FeatureVersion(int version, String name) {
    this.version = version;
    this.name = name;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof FeatureVersion)) {
      return false;
    }
    FeatureVersion that = (FeatureVersion) obj;
    return that.version == version && ObjectUtils.equal(that.name, name);
  }

  @Override
  public final int hashCode() {
    // Hashes on version alone, which stays consistent with equals: (3, "a") and (3, "b") share
    // hash 3 but are not equal.
    return version;
  }

  @Override
  public final String toString() {
    // Formats as version, colon, name, for example 3:a; a null name prints as null.
    return version + ":" + name;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, 1, version);
    SafeParcelWriter.writeString(dest, 2, name, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }
}
