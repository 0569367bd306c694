package location;

import android.location.Location;

/**
 * Receives the updates requested through LocationApi.requestLocationUpdates.
 */
public interface LocationListener {
    /**
     * Dispatches a new location to this listener.
     * @param location should not be modified
     */
    void onLocationChanged(Location location);

}
