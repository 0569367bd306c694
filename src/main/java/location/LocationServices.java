/*
 * Static entry points for location features: the Api key plus deprecated singletons for the
 * location, legacy and settings interfaces. Each singleton is created once, when the class loads.
 */
package location;

import api.client.Api;

import location.internal.EmptyCallback;
import location.internal.LocationApiImpl;
import location.internal.LocationServiceImpl;

public class LocationServices {

    @Deprecated
    public static final Api<Api.ApiOptions.NoOptions> API = location.internal.LocationServices.API;

    @Deprecated
    public static final LocationApi FUSED_LOCATION_API = new LocationServiceImpl();

    @Deprecated
    public static final LocationApiMarker LEGACY_API = new EmptyCallback();

    @Deprecated
    public static final SettingsApi SETTINGS_API = new LocationApiImpl();

}
