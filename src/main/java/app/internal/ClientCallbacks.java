package app.internal;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.OooO0O0_2;

import play.availability.ResolvableResult;

import api.client.Api;

/**
 * Callbacks that attach or detach API calls and report connection state changes for one client.
 */
public interface ClientCallbacks {
    OooO0O0_2 attachCallback(OooO0O0_2 callback);

    OooO0O0_2 detachCallback(OooO0O0_2 callback);

    boolean isRunning();

    void onConnected(Bundle connectionHint);

    void onConnectionResult(ResolvableResult result, Api api, boolean flag);

    void onConnectionSuspended(int cause);

    void onDisconnected();

    void onStop();
}
