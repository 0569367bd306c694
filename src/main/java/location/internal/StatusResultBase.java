/*
 * ApiCall bound to LocationServices.API whose successful result must implement HasStatus.
 */
package location.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiCall;

import api.client.GoogleApiClient;
import api.client.HasStatus;

import location.LocationSettingsResult;

/** Base for location API calls whose failure result is a `LocationSettingsResult`. */
abstract class StatusResultBase extends ApiCall {

  public StatusResultBase(GoogleApiClient client) {
    super(LocationServices.API, client);
  }

  @Override
  public final void onSuccess(Object result) {
    // A result that does not implement HasStatus throws ClassCastException here.
    super.onSuccess((HasStatus) result);
  }

  @Override
  public final HasStatus createFailedResult(Status status) {
    // A failed call is reported as a LocationSettingsResult that carries the failure status and
    // null as its second argument.
    return new LocationSettingsResult(status, null);
  }
}
