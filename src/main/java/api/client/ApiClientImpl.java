/*
 * Implements GoogleApiClient over one built client per added Api, with one lock guarding the
 * client map, the set of connected client keys, the queue of early calls and the two connection
 * flags. connect builds the clients under the lock and starts them after releasing it. Each
 * client's ClientEvents relays its binding result, connection, suspension and failure into
 * onClientConnected, onClientFailed or the suspend path. The client counts as connected only once
 * every built client has reported onConnected, and a suspension of any one of them sends it back
 * to waiting.
 */
package api.client;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiCall;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import app.api.common.BaseClient;
import app.api.common.ClientSettings;

import play.availability.ResolvableResult;

/**
 * The GoogleApiClient that GoogleApiClient.Builder makes. connect() builds the client of each Api
 * and connects it; once all are connected, the queued calls run and the connection callbacks are
 * told. The first client that fails disconnects the others and is reported to the failed
 * listeners; queued calls then fail with its error code.
 */
final class ApiClientImpl extends GoogleApiClient {
    /**
     * Guards every mutable field below. Client connect and disconnect, queued calls and listener
     * callbacks all run after it is released; only buildClient and dump run while holding it.
     */
    private final Object lock = new Object();
    private final Context context;
    private final Looper looper;
    private final Map<Api, Api.ApiOptions> apis;
    private final List<ConnectionCallbacks> connectionCallbacks;
    private final List<OnConnectionFailedListener> failedListeners;
    /**
     * Keyed by client key in Api order. A second Api with the same key replaces the first client,
     * so one onConnected per key completes the set.
     */
    private final Map<Api.AnyClientKey, Api.Client> clients = new LinkedHashMap<>();
    /**
     * Keys whose client has reported onConnected; connection completes when its size reaches
     * clients.size().
     */
    private final Set<Api.AnyClientKey> connectedKeys = new HashSet<>();
    private final List<ApiCall> queuedCalls = new ArrayList<>();
    /**
     * connecting and connected are never both true. connect sets connecting, the last onConnected
     * swaps it for connected, a suspension swaps back, and disconnect clears both.
     */
    private boolean connecting;
    private boolean connected;

    ApiClientImpl(Context context, Looper looper, Map<Api, Api.ApiOptions> apis,
            List<ConnectionCallbacks> connectionCallbacks, List<OnConnectionFailedListener> failedListeners) {
        this.context = context;
        this.looper = looper;
        // Copies of the builder's collections. The listener lists are copy-on-write, so a listener
        // can be registered or removed while listeners are being notified.
        this.apis = new LinkedHashMap<>(apis);
        this.connectionCallbacks = new CopyOnWriteArrayList<>(connectionCallbacks);
        this.failedListeners = new CopyOnWriteArrayList<>(failedListeners);
    }

    @Override
    public void connect() {
        List<ClientEvents> started = new ArrayList<>();
        synchronized (lock) {
            // A second connect while connecting or connected does nothing.
            if (connecting || connected) {
                return;
            }
            connecting = true;
            for (Map.Entry<Api, Api.ApiOptions> entry : apis.entrySet()) {
                Api api = entry.getKey();
                ClientEvents events = new ClientEvents(api.getClientKey());
                // The same ClientEvents serves as connection callbacks and failure listener of the
                // built client. It gets the client only after buildClient returns, because the
                // builder needs events first.
                Api.Client client = api.getClientBuilder().buildClient(context, looper, newClientSettings(), entry.getValue(), events, events);
                clients.put(api.getClientKey(), client);
                events.client = client;
                started.add(events);
            }
        }
        // With no Apis there is nothing to wait for. A null key with 0 connected keys and 0
        // clients passes the size check, so the client turns connected at once.
        if (started.isEmpty()) {
            onClientConnected(null, null);
            return;
        }
        // Started after the lock is released, so anything a client reports synchronously,
        // including user callbacks, runs without the lock held. The failure listener is set before
        // connect so a failure during connect reaches onClientFailed.
        for (ClientEvents events : started) {
            events.client.setConnectionFailedListener(events);
            events.client.connect(events);
        }
    }

    private ClientSettings newClientSettings() {
        // Every built client gets fresh settings with an empty scope set and the app's package
        // name.
        return new ClientSettings(null, new HashSet<>(), null, context.getPackageName(), null);
    }

    @Override
    public void disconnect() {
        List<Api.Client> built;
        List<ApiCall> canceled;
        synchronized (lock) {
            // State is copied and cleared under the lock; clients are then disconnected and held
            // calls canceled outside it. A later connect rebuilds every client from scratch.
            built = new ArrayList<>(clients.values());
            canceled = new ArrayList<>(queuedCalls);
            clients.clear();
            connectedKeys.clear();
            queuedCalls.clear();
            connecting = false;
            connected = false;
        }
        for (Api.Client client : built) {
            client.disconnect();
        }
        for (ApiCall call : canceled) {
            // Only calls still queued get RESULT_CANCELED, since calls that already ran were
            // removed from the queue.
            call.onFailure(Status.RESULT_CANCELED);
        }
    }

    @Override
    public boolean isConnected() {
        synchronized (lock) {
            return connected;
        }
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        synchronized (lock) {
            writer.append(prefix).append("connecting=").print(connecting);
            writer.append(" connected=").print(connected);
            writer.append(" queuedCalls=").println(queuedCalls.size());
            // Each client dumps under the prefix indented by two more spaces.
            for (Api.Client client : clients.values()) {
                client.dump(prefix + "  ", fd, writer, args);
            }
        }
    }

    @Override
    public void registerConnectionFailedListener(OnConnectionFailedListener listener) {
        failedListeners.add(listener);
    }

    @Override
    public void unregisterConnectionFailedListener(OnConnectionFailedListener listener) {
        failedListeners.remove(listener);
    }

    @Override
    public <A extends Api.AnyClient, R extends HasStatus, T extends ApiCall<R, A>> T enqueue(T call) {
        synchronized (lock) {
            // Before connection the call is held and returned untouched. It then runs when every
            // client connects, fails on a client failure, or is canceled by disconnect. Once
            // connected, it runs at once on the caller's thread.
            if (!connected) {
                queuedCalls.add(call);
                return call;
            }
        }
        runCall(call);
        return call;
    }

    @Override
    public <A extends Api.AnyClient, T extends ApiCall<? extends HasStatus, A>> T execute(T call) {
        // Unlike enqueue, execute never queues. It throws whenever not connected, including while
        // a suspended client is waiting to reconnect.
        if (!isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        runCall(call);
        return call;
    }

    @Override
    public Looper getLooper() {
        return looper;
    }

    @Override
    public <C extends Api.Client> C getClient(Api.AnyClientKey<C> key) {
        synchronized (lock) {
            // The cast is unchecked and relies on the key's type matching the client stored under
            // it. After disconnect the map is empty, so this throws until connect builds the
            // clients again.
            C client = (C) clients.get(key);
            if (client == null) {
                throw new IllegalArgumentException("No client was built for this Api; add it to the Builder.");
            }
            return client;
        }
    }

    /**
     * The client is looked up under the lock, but the call runs outside it. A key with no client
     * throws to whoever triggered the run, including the queue-draining loop in onClientConnected.
     */
    private void runCall(ApiCall call) {
        Api.AnyClient client;
        synchronized (lock) {
            client = clients.get(call.getClientKey());
        }
        if (client == null) {
            throw new IllegalArgumentException("The Api of this call was not added to the GoogleApiClient.");
        }
        call.run(client);
    }

    /** A null key means there was no client to wait for. */
    private void onClientConnected(Api.AnyClientKey key, Bundle connectionHint) {
        List<ApiCall> ready;
        synchronized (lock) {
            // Returns if a disconnect or failure came in between, so a late onConnected does not
            // mark the client connected.
            if (!connecting) {
                return;
            }
            if (key != null) {
                connectedKeys.add(key);
            }
            // With two clients, the first onConnected leaves 1 < 2 and returns, and the second
            // reaches 2 and completes. A repeated onConnected from the same client adds nothing to
            // the set.
            if (connectedKeys.size() < clients.size()) {
                return;
            }
            connecting = false;
            connected = true;
            // Queued calls are taken under the lock and run outside it, before the connection
            // callbacks. Only the hint of the client that completed the set is passed on.
            ready = new ArrayList<>(queuedCalls);
            queuedCalls.clear();
        }
        for (ApiCall call : ready) {
            runCall(call);
        }
        for (ConnectionCallbacks callbacks : connectionCallbacks) {
            callbacks.onConnected(connectionHint);
        }
    }

    private void onClientFailed(ResolvableResult result) {
        synchronized (lock) {
            // Ignored once both flags are clear, so only the first failure of a connect attempt is
            // acted on, because its disconnect clears them.
            if (!connecting && !connected) {
                return;
            }
        }
        List<ApiCall> failed;
        synchronized (lock) {
            failed = new ArrayList<>(queuedCalls);
            queuedCalls.clear();
        }
        for (ApiCall call : failed) {
            // Each queued call fails with a Status built from the result's error code before the
            // clients are disconnected. disconnect then finds the queue empty, so these calls do
            // not also get RESULT_CANCELED.
            call.onFailure(new Status(result.getErrorCode()));
        }
        disconnect();
        // Listeners run after disconnect, so isConnected already returns false when they are told.
        for (OnConnectionFailedListener listener : failedListeners) {
            listener.onConnectionFailed(result);
        }
    }

    /**
     * Events of one built client: its binding result, its connection and its failures.
     */
    private final class ClientEvents implements ConnectionCallbacks, OnConnectionFailedListener,
            BaseClient.ConnectCallback, BaseClient.FailureListener {
        private final Api.AnyClientKey key;
        /**
         * Set by connect right after buildClient returns; null until then.
         */
        Api.Client client;

        ClientEvents(Api.AnyClientKey key) {
            this.key = key;
        }

        @Override
        public void onConnectResult(ResolvableResult result) {
            // A failed binding result takes the same path as a reported connection failure.
            if (!result.isSuccess()) {
                onClientFailed(result);
                return;
            }
            // Bound: ask the service for the client's interface; onConnected follows.
            client.getRemoteService(null, client.getRequiredScopes());
        }

        @Override
        public void onConnected(Bundle connectionHint) {
            onClientConnected(key, connectionHint);
        }

        @Override
        public void onConnectionSuspended(int cause) {
            // The key is removed so the client's next onConnected counts again. Switching back to
            // connecting makes new enqueue calls wait until every client is connected again.
            synchronized (lock) {
                connectedKeys.remove(key);
                if (!connected) {
                    return;
                }
                connected = false;
                connecting = true;
            }
            for (ConnectionCallbacks callbacks : connectionCallbacks) {
                callbacks.onConnectionSuspended(cause);
            }
        }

        @Override
        public void onConnectionFailed(ResolvableResult result) {
            onClientFailed(result);
        }
    }
}
