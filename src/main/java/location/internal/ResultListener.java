package location.internal;

import android.os.Parcel;

/**
 * Binder stub of LocationServiceCallbacks. Transaction 1 carries a LocationStatusResult for
 * onStatusResult; transaction 2 carries nothing and calls onConnectionEstablished.
 */
public abstract class ResultListener extends BinderBase implements LocationServiceCallbacks {
  public ResultListener() {
    // Must match the descriptor LocationRequestUpdate queries and FusedLocationCallbackProxy
    // writes.
    super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
  }

  @Override
  protected final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
    if (code == 1) {
      LocationStatusResult result =
          ParcelHelper.readParcelable(data, LocationStatusResult.CREATOR);
      ParcelHelper.enforceNoDataAvail(data);
      onStatusResult(result);
    } else if (code == 2) {
      onConnectionEstablished();
    } else {
      return false;
    }
    return true;
  }
}
