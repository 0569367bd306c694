/*
 * Adapts an ApiDispatcher to the GoogleApiClient shape for APIs that never connect. enqueue,
 * execute and getLooper are forwarded to the dispatcher. The connection methods inherited from
 * ConnectionlessClient throw UnsupportedOperationException.
 */
package app.internal;

import android.os.Looper;

import api.client.Api;
import api.client.ApiDispatcher;
import api.client.HasStatus;

import com.google.android.gms.common.api.internal.ApiCall;
import com.google.android.gms.common.api.internal.ReleaseTarget;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

public final class ApiClientDelegate extends ConnectionlessClient {
    /**
     * Every call is handed to this dispatcher; this client keeps no queue or connection state of
     * its own.
     */
    @NotOnlyInitialized
    private final ApiDispatcher dispatcher;

    public ApiClientDelegate(ApiDispatcher dispatcher) {
        super("Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.");
        this.dispatcher = dispatcher;
    }

    @Override  // api.client.GoogleApiClient
    public final <A extends Api.AnyClient, R extends HasStatus, T extends ApiCall<R,A>> T enqueue(T call) {
        return this.dispatcher.enqueue(call);
    }

    @Override  // api.client.GoogleApiClient
    public final <A extends Api.AnyClient, T extends ApiCall<? extends HasStatus, A>> T execute(T call) {
        return this.dispatcher.execute(call);
    }

    @Override  // api.client.GoogleApiClient
    public final Looper getLooper() {
        return this.dispatcher.getLooper();
    }

    /**
     * Calls go straight to the dispatcher, so nothing is held here that would need releasing.
     */
    @Override  // api.client.GoogleApiClient
    public final void release(ReleaseTarget target) {
    }
}
