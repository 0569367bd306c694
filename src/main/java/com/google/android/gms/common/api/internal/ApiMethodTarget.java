package com.google.android.gms.common.api.internal;

/**
 * Target that app.internal.ApiMethodImpl is asked about: whether a call accepts it and which
 * features the call needs from it.
 */
public abstract class ApiMethodTarget {
}
