/*
 * Deprecated interface that checks a LocationSettingsRequest asynchronously, yielding a
 * LocationSettingsResult; LocationServices.SETTINGS_API supplies an implementation.
 */
package location;

import api.client.GoogleApiClient;
import api.client.PendingResult;

@Deprecated
public interface SettingsApi {

  PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client,
                                                                         LocationSettingsRequest settingsRequest);

}
