/*
 * Binder stub that decodes incoming transactions into onLocationUpdate calls for subclasses. Only
 * transaction code 1 is understood, and it carries a status followed by a location.
 */
package location.internal;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public abstract class LocationStatusStub extends BinderBase implements LocationStatusListener {
  public LocationStatusStub() {
    // The remote side has to use this same interface descriptor string, or the binder calls will
    // not line up.
    super("com.google.android.gms.location.internal.ILocationStatusCallback");
  }

  @Override
  protected final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
    // Any other code returns false, which leaves the transaction unhandled by this stub.
    if (code == 1) {
      Status status = ParcelHelper.readParcelable(data, Status.CREATOR);
      // The read order, status and then location, must match the order in which the sender wrote
      // them.
      Location location = ParcelHelper.readParcelable(data, Location.CREATOR);
      // The parcel is checked after both reads and before the listener is called.
      ParcelHelper.enforceNoDataAvail(data);
      onLocationUpdate(status, location);
      return true;
    }
    return false;
  }
}
