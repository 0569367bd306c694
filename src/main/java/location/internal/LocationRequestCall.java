/*
 * An API call that asks the location client to start location updates for a given request. It
 * delivers them to the listener held in a ListenerHolder and reports completion through a source
 * built from this call.
 */
package location.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationRequest;

import api.client.Api;
import api.client.GoogleApiClient;

final class LocationRequestCall extends LocationResultCallback {
  final ListenerHolder listenerHolder;
  final LocationRequest request;

  LocationRequestCall(LocationServiceImpl service, GoogleApiClient googleApiClient, ListenerHolder listenerHolder, LocationRequest request) {
    super(googleApiClient);
    this.listenerHolder = listenerHolder;
    this.request = request;
  }

  /**
   * The client handed in must be a LocationClient, or the cast throws; the holder is wrapped in a
   * ClientHolderImpl before it is sent.
   */
  @Override
  protected final void doExecute(Api.AnyClient client) throws RemoteException {
    ((LocationClient) client).requestLocationUpdates(new ClientHolderImpl(this.listenerHolder), this.request, LocationServiceImpl.createCompletionSource(this));
  }
}
