/*
 * Binder callback interface that delivers new Location values and flush signals.
 */
package location;

import android.location.Location;
import android.os.IInterface;

public interface RemoteLocationListener extends IInterface {
    void onFlush();

    void onLocationChanged(Location location);
}
