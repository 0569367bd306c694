/*
 * Immutable record that ties an ApiMethod and an integer id to the ApiDispatcher that handles
 * them; all three are set once in the constructor.
 */
package app.internal;

import api.client.ApiDispatcher;

public final class RegistrationInfo {
    public final com.google.android.gms.common.api.internal.ApiMethod listener;
    public final int id;
    public final ApiDispatcher dispatcher;

    public RegistrationInfo(com.google.android.gms.common.api.internal.ApiMethod listener, int id, ApiDispatcher dispatcher) {
        this.listener = listener;
        this.id = id;
        this.dispatcher = dispatcher;
    }
}
