/*
 * GoogleApiClient base for clients that never hold a connection. connect, disconnect, dump,
 * isConnected and failure-listener registration all throw UnsupportedOperationException carrying a
 * fixed message. Because these overrides are final, subclasses cannot make any of them do
 * otherwise.
 */
package app.internal;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import api.client.GoogleApiClient;

public class ConnectionlessClient extends GoogleApiClient {
    /**
     * Every throwing override below reports this stored text as its exception message.
     */
    private final String message;

    public ConnectionlessClient(String message) {
        this.message = "Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.";
    }

    @Override  // api.client.GoogleApiClient
    public final void connect() {
        throw new UnsupportedOperationException(this.message);
    }

    @Override  // api.client.GoogleApiClient
    public final void disconnect() {
        throw new UnsupportedOperationException(this.message);
    }

    @Override  // api.client.GoogleApiClient
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        throw new UnsupportedOperationException(this.message);
    }

    @Override  // api.client.GoogleApiClient
    public final boolean isConnected() {
        // This method throws rather than answering false, so callers must not query connection
        // state on this client.
        throw new UnsupportedOperationException(this.message);
    }

    @Override  // api.client.GoogleApiClient
    public final void registerConnectionFailedListener(OnConnectionFailedListener listener) {
        throw new UnsupportedOperationException(this.message);
    }

    @Override  // api.client.GoogleApiClient
    public final void unregisterConnectionFailedListener(OnConnectionFailedListener listener) {
        throw new UnsupportedOperationException(this.message);
    }
}
