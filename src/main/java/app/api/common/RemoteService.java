/*
 * Binder interface reporting a remote service's version and its wrapped feature set.
 */
package app.api.common;

import android.os.IInterface;

import rpc.dynamic.ObjectWrapper;

public interface RemoteService extends IInterface {
    int getVersion();

    ObjectWrapper getFeatures();
}
