/*
 * Listener for a connection that succeeds, fails with a result, or drops with a cause.
 */
package app.internal;

import android.os.Bundle;

import play.availability.ResolvableResult;

public interface ConnectionCallbacks {
    void onConnected(Bundle connectionHint);

    void onConnectionFailed(ResolvableResult result);

    void onDisconnected(int cause, boolean flag);
}
