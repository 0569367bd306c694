/*
 * Binder-facing callback that receives a status and a location together in one call.
 */
package location.internal;

import android.location.Location;
import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface LocationStatusListener extends IInterface {
  void onLocationUpdate(Status status, Location location);
}
