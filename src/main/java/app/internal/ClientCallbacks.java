/*
 * Callback contract for a client's connection lifecycle: it attaches and detaches ApiCalls,
 * reports connection, per-API results, suspension, disconnection and stop, and tells whether the
 * client is running.
 */
package app.internal;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.ApiCall;

import play.availability.ResolvableResult;

import api.client.Api;

public interface ClientCallbacks {
    ApiCall attachCallback(ApiCall callback);

    ApiCall detachCallback(ApiCall callback);

    boolean isRunning();

    void onConnected(Bundle connectionHint);

    void onConnectionResult(ResolvableResult result, Api api, boolean flag);

    void onConnectionSuspended(int cause);

    void onDisconnected();

    void onStop();
}
