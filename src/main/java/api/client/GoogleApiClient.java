package api.client;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ApiCall;
import com.google.android.gms.common.api.internal.ReleaseTarget;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.internal.ConnectionResultListener;
import app.internal.FragmentCallbacks;

import play.availability.ResolvableResult;

/**
 * Connects the clients of the Apis it was built with and runs API calls on them. The Builder makes
 * the connected kind; app.internal.ConnectionlessClient is the kind without a connection.
 */
public abstract class GoogleApiClient {

    /**
     * Told when all clients are connected and when a connection is suspended.
     */
    public interface ConnectionCallbacks extends FragmentCallbacks {
        @Override
        void onConnected(Bundle connectionHint);

        @Override
        void onConnectionSuspended(int cause);
    }

    /**
     * Told when a client could not connect.
     */
    public interface OnConnectionFailedListener extends ConnectionResultListener {
        @Override
        void onConnectionFailed(ResolvableResult result);
    }

    /**
     * Collects the context, the Apis with their options and the callbacks, then builds the client
     * on the main looper of the context.
     */
    public static final class Builder {
        private final Context context;
        private final Map<Api, Api.ApiOptions> apis = new LinkedHashMap<>();
        private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api<? extends Api.ApiOptions> api) {
            apis.put(api, null);
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            connectionCallbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        public GoogleApiClient build() {
            return new ApiClientImpl(context, context.getMainLooper(), apis, connectionCallbacks, failedListeners);
        }
    }

    public abstract void connect();

    public abstract void disconnect();

    public abstract boolean isConnected();

    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    public abstract void registerConnectionFailedListener(OnConnectionFailedListener listener);

    public abstract void unregisterConnectionFailedListener(OnConnectionFailedListener listener);

    /**
     * Runs the call once the client is connected; the call itself is the pending result.
     */
    public <A extends Api.AnyClient, R extends HasStatus, T extends ApiCall<R, A>> T enqueue(T call) {
        throw new UnsupportedOperationException();
    }

    /**
     * Runs the call now on the connected client; the call itself is the pending result.
     */
    public <A extends Api.AnyClient, T extends ApiCall<? extends HasStatus, A>> T execute(T call) {
        throw new UnsupportedOperationException();
    }

    public Looper getLooper() {
        throw new UnsupportedOperationException();
    }

    /**
     * The client built for the Api with this key.
     */
    public <C extends Api.Client> C getClient(Api.AnyClientKey<C> key) {
        throw new UnsupportedOperationException();
    }

    public void release(ReleaseTarget target) {
        throw new UnsupportedOperationException();
    }
}
