/*
 * Holds the single Api descriptor for location services, which the static initializer builds from
 * a LocationClientFactory and a shared client key.
 */
package location.internal;

import api.client.Api;
import api.client.ApiDispatcher;

public final class LocationServices extends ApiDispatcher {
  private static final Object lock = new Object();
  public static final Api API;
  /**
   * Static initializers run in textual order, so this key already exists when the static block
   * builds API.
   */
  static final Api.ClientKey clientKey = new Api.ClientKey<>();

  protected LocationServices() {
    super(null, null, null, null);
  }

  static {
    API = new Api<>("LocationServices.API", new LocationClientFactory(), clientKey);
  }
}
