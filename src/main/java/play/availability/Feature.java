package play.availability;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

/** A named capability of a service at a version; a higher version includes the lower ones. */
public final class Feature extends AbstractSafeParcelable {

  public static final Parcelable.Creator<Feature> CREATOR = new FeatureCreator();

  private final String name;
  private final long version;

  public Feature(String name, long version) {
    this.name = name;
    this.version = version;
  }

  public String getName() {
    return name;
  }

  public long getVersion() {
    return version;
  }

  @Override
  public String toString() {
    return name + ":" + version;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    // Ids 1 and 2 must stay in step with FeatureCreator.
    SafeParcelWriter.writeString(dest, 1, name, false);
    SafeParcelWriter.writeLong(dest, 2, version);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }
}
