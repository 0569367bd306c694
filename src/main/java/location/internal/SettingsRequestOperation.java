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
  protected final void doExecute(Api.AnyClient tgt) throws RemoteException {
    LocationSettingsRequest error = locSettingsRequest;

    // tgt must be a LocationClient, and its service a LocationManagerService.
    ServiceClient delegate = (LocationClient) tgt;
    // Checked before any call on the service, so a null request fails here and nothing is sent.
    Preconditions.checkArgument(error != null, "locationSettingsRequest can't be null");
    ((LocationManagerService) delegate.getService())
        .registerLocationListener(error, new SettingsCallbackAdapter(this), null);
  }
}
