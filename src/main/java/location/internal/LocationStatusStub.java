package location.internal;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public abstract class LocationStatusStub extends BinderBase implements LocationStatusListener {
  public LocationStatusStub() {
    // This descriptor must match the remote interface name, or transactions are rejected.
    super("com.google.android.gms.location.internal.ILocationStatusCallback");
  }

  @Override
  protected final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
    // Only transaction code 1 is handled; other codes return false as unhandled.
    if (i == 1) {
      Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
      Location location = (Location) ParcelHelper.readParcelable(parcel, Location.CREATOR);
      // Reads status and then location, mirroring the writer. Any trailing data is an error.
      ParcelHelper.enforceNoDataAvail(parcel);
      onLocationUpdate(status, location);
      return true;
    }
    return false;
  }
}
