package com.google.android.gms.common.api.internal;

/**
 * Object handed to GoogleApiClient.release; a connectionless client (app.internal.ApiClientDelegate)
 * has nothing to release for it.
 */
public abstract class ReleaseTarget {
}
