/*
 * Binder interface through which a settings check reports its LocationSettingsResult.
 */
package location.internal;

import android.os.IInterface;

import location.LocationSettingsResult;

public interface SettingsCallbacks extends IInterface {
  public void onSettingsResult(LocationSettingsResult result);
}
