/*
 * Binder stub that reads a LocationSettingsResult from incoming transactions and hands it to
 * onSettingsResult, which subclasses implement.
 */
package location.internal;

import android.os.Parcel;

import location.LocationSettingsResult;

public abstract class SettingsCallbacksStub extends BinderBase implements SettingsCallbacks {

  public SettingsCallbacksStub() {
    super("com.google.android.gms.location.internal.ISettingsCallbacks");
  }

  @Override
  protected final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
    // Only transaction code 1 is handled; returning false makes Binder treat any other code as
    // unknown.
    if (code != 1) {
      return false;
    }

    LocationSettingsResult result =
        (LocationSettingsResult)
            ParcelHelper.readParcelable(data, LocationSettingsResult.CREATOR);
    ParcelHelper.enforceNoDataAvail(data);
    onSettingsResult(result);
    return true;
  }
}
