/*
 * Deprecated client calls, each taking a GoogleApiClient, that report location availability,
 * return the last known location and register a LocationListener for updates.
 * LocationServices.FUSED_LOCATION_API supplies an implementation.
 */
package location;

import android.location.Location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;

import api.client.GoogleApiClient;
import api.client.PendingResult;

@Deprecated
public interface LocationApi {
    /**
     * Gets the availability of the location data.
     */
    LocationAvailability getLocationAvailability(GoogleApiClient client);

    Location getLastLocation(GoogleApiClient client);

    PendingResult<Status> requestLocationUpdates(GoogleApiClient client,
                                                        LocationRequest request, LocationListener listener);


}
