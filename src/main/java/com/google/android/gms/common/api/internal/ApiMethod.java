package com.google.android.gms.common.api.internal;

/**
 * Base of an API call made with a type index (app.internal.ApiMethodImpl declares which targets
 * it accepts); app.internal.RegistrationInfo groups one with an id and a dispatcher.
 */
public abstract class ApiMethod {
    public final int type;

    public ApiMethod(int type) {
        this.type = type;
    }
}
