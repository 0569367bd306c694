/*
 * Adapts a client's connection and failure callbacks onto a ConnectionHelper. Connected and
 * suspended events pass straight through, while a failure is handed to the helper's connect
 * together with this object's Api and autoManage flag. The helper is supplied later by setHelper
 * and must be attached before the client connects.
 */
package app.internal;

import android.os.Bundle;

import api.client.Api;
import api.client.GoogleApiClient;

import app.api.common.Preconditions;

import play.availability.ResolvableResult;

public final class ClientConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public final Api api;
    private final boolean autoManage;

    private ConnectionHelper helper;

    public ClientConnectionCallbacks(Api api, boolean autoManage) {
        this.api = api;
        this.autoManage = autoManage;
    }
    
    public final void setHelper(ConnectionHelper helper) {
        this.helper = helper;
    }

    private final ConnectionHelper requireHelper() {
        // Every callback goes through this check, so none of them can reach a helper that was
        // never set.
        Preconditions.checkNotNull(helper, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
        return helper;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        requireHelper().onConnected(bundle);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        requireHelper().onConnectionSuspended(cause);
    }

    @Override
    public final void onConnectionFailed(ResolvableResult result) {
        requireHelper().connect(result, api, autoManage);
    }
}
