/*
 * Forwards LocationServiceCallbacks calls to a remote binder as one-way transactions. Each method
 * takes a fresh request parcel, writes its argument if it has one, and returns without waiting for
 * a reply.
 */
package location.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy of a remote LocationServiceCallbacks binder. The codes match ResultListener: 1 for
 * onStatusResult, 2 for onConnectionEstablished.
 */
final class FusedLocationCallbackProxy extends SettingsProxy implements LocationServiceCallbacks {
  FusedLocationCallbackProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
  }

  @Override
  public final void onConnectionEstablished() {
    Parcel data = obtainRequestParcel();
    try {
      transactOneway(2, data);
    } catch (RemoteException e) {
      // These overrides declare no checked exception, so a binder failure is wrapped and rethrown
      // unchecked.
      throw new RuntimeException(e);
    }
  }

  @Override
  public final void onStatusResult(LocationStatusResult locationStatusResult) {
    Parcel data = obtainRequestParcel();
    // Written as a typed object, so a null result becomes a 0 marker, which
    // ParcelHelper.readParcelable on the stub side turns back into null.
    data.writeTypedObject(locationStatusResult, 0);
    try {
      transactOneway(1, data);
    } catch (RemoteException e) {
      throw new RuntimeException(e);
    }
  }
}
