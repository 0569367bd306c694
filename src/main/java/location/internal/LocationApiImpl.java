/*
 * Runs a location settings check by enqueuing a SettingsRequestOperation on the caller's client
 * and returning the pending result that the enqueue call gives back.
 */
package location.internal;

import api.client.GoogleApiClient;
import api.client.PendingResult;
import location.LocationSettingsRequest;
import location.LocationSettingsResult;
import location.SettingsApi;

public final class LocationApiImpl implements SettingsApi {
  @Override
  public final PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient googleApiClient, LocationSettingsRequest locationSettingsRequest) {
    // The operation receives this API object, the client and the request, and its last argument is
    // null.
    return googleApiClient.enqueue(new SettingsRequestOperation(this, googleApiClient, locationSettingsRequest, null));
  }
}
