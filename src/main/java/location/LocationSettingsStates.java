/*
 * Immutable parcelable set of six flags saying whether GPS, network location and BLE are each
 * usable and present. It forms part of a LocationSettingsResult. The flags are written as booleans
 * with ids 1 to 6, and LocationFlagsCreator maps them back by id.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public final class LocationSettingsStates extends AbstractSafeParcelable {

  public static final Parcelable.Creator<LocationSettingsStates> CREATOR =
      new LocationFlagsCreator();

  private final boolean gpsUsable;
  private final boolean networkLocationUsable;
  private final boolean bleUsable;
  private final boolean gpsPresent;
  private final boolean networkLocationPresent;
  private final boolean blePresent;

  /**
   * All six parameters are booleans, and their order must be kept exactly: the three usable flags
   * come first and the three present flags follow, in the same order as parcel ids 1 to 6.
   */
  public LocationSettingsStates(boolean gpsUsable, boolean networkLocationUsable, boolean bleUsable, boolean gpsPresent, boolean networkLocationPresent, boolean blePresent) {
    this.gpsUsable = gpsUsable;
    this.networkLocationUsable = networkLocationUsable;
    this.bleUsable = bleUsable;
    this.gpsPresent = gpsPresent;
    this.networkLocationPresent = networkLocationPresent;
    this.blePresent = blePresent;
  }

  public boolean isBlePresent() {
    return blePresent;
  }

  public boolean isBleUsable() {
    return bleUsable;
  }

  public boolean isGpsPresent() {
    return gpsPresent;
  }

  public boolean isGpsUsable() {
    return gpsUsable;
  }

  public boolean isNetworkLocationUsable() {
    return networkLocationUsable;
  }

  public boolean isNetworkLocationPresent() {
    return networkLocationPresent;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int begin = SafeParcelWriter.beginObjectHeader(parcel);
    // Ids 1 to 3 carry the usable flags and 4 to 6 the present flags; changing any id breaks
    // reading through LocationFlagsCreator.
    SafeParcelWriter.writeBoolean(parcel, 1, isGpsUsable());
    SafeParcelWriter.writeBoolean(parcel, 2, isNetworkLocationUsable());
    SafeParcelWriter.writeBoolean(parcel, 3, isBleUsable());
    SafeParcelWriter.writeBoolean(parcel, 4, isGpsPresent());
    SafeParcelWriter.writeBoolean(parcel, 5, isNetworkLocationPresent());
    SafeParcelWriter.writeBoolean(parcel, 6, isBlePresent());
    SafeParcelWriter.finishObjectHeader(parcel, begin);
  }
}
