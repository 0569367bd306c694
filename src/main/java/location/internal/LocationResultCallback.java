/*
 * Base for calls made against LocationServices.API. It casts each success result to HasStatus, and
 * on failure it uses the Status itself as the failed result.
 */
package location.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiCall;

import api.client.GoogleApiClient;
import api.client.HasStatus;

abstract class LocationResultCallback extends ApiCall {
    public LocationResultCallback(GoogleApiClient googleApiClient) {
        super(LocationServices.API, googleApiClient);
    }

    @Override
    public final void onSuccess(Object obj) {
        // A result that is not a HasStatus fails here with a ClassCastException.
        super.onSuccess((HasStatus) obj);
    }

    @Override
    public final HasStatus createFailedResult(Status status) {
        return status;
    }
}
