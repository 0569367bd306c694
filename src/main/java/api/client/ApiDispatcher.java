package api.client;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ApiCall;

import java.util.Collections;

/**
 * Access to one Api without a caller-managed connection: the first call builds a GoogleApiClient
 * for the Api on this looper and connects it; calls run once it is connected.
 */
public class ApiDispatcher {
    private final Object lock = new Object();
    private final Context context;
    private final Api api;
    private final Api.ApiOptions options;
    private final Looper looper;
    private GoogleApiClient client;

    public ApiDispatcher(Context context, Api api, Api.ApiOptions options, Looper looper) {
        this.context = context;
        this.api = api;
        this.options = options;
        this.looper = looper;
    }

    private GoogleApiClient connectedClient() {
        GoogleApiClient current;
        synchronized (lock) {
            if (client == null) {
                client = new ApiClientImpl(context, looper, Collections.singletonMap(api, options),
                        Collections.<GoogleApiClient.ConnectionCallbacks>emptyList(),
                        Collections.<GoogleApiClient.OnConnectionFailedListener>emptyList());
            }
            current = client;
        }
        current.connect();
        return current;
    }

    public <A extends Api.AnyClient, R extends HasStatus, T extends ApiCall<R, A>> T enqueue(T call) {
        return connectedClient().enqueue(call);
    }

    /**
     * Like enqueue, the call runs at once when the client is connected and otherwise when it is.
     */
    public <A extends Api.AnyClient, T extends ApiCall<? extends HasStatus, A>> T execute(T call) {
        GoogleApiClient current = connectedClient();
        if (current.isConnected()) {
            return current.execute(call);
        }
        current.enqueue((ApiCall) call);
        return call;
    }

    public Looper getLooper() {
        return looper;
    }
}
