/*
 * API call that asks the location service to check a LocationSettingsRequest. The service answers
 * through a SettingsCallbackAdapter wrapping this call, which delivers the LocationSettingsResult
 * as the call's success.
 */
package location.internal;

import android.os.RemoteException;

import api.client.Api;
import api.client.GoogleApiClient;

import app.api.common.ServiceClient;
import app.api.common.Preconditions;

import location.LocationSettingsRequest;

final class SettingsRequestOperation extends StatusResultBase {

  final LocationSettingsRequest locSettingsRequest;

  SettingsRequestOperation(
      LocationApiImpl api,
      GoogleApiClient client,
      LocationSettingsRequest locSettingsRequest,
      String otherwise) {
    super(client);
    this.locSettingsRequest = locSettingsRequest;
  }

  @Override
  protected final void doExecute(Api.AnyClient client) throws RemoteException {
    // client must be a LocationClient, and its service a LocationManagerService.
    ServiceClient locationClient = (LocationClient) client;
    // A null request fails this precondition before any Binder call is made, so the service never
    // sees it.
    Preconditions.checkArgument(locSettingsRequest != null, "locationSettingsRequest can't be null");
    ((LocationManagerService) locationClient.getService())
        .checkLocationSettings(locSettingsRequest, new SettingsCallbackAdapter(this), null);
  }
}
