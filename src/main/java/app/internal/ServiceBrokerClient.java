/*
 * Api.Client that binds to a plain Android service and records the binder it receives, without
 * calling anything on that binder. connect builds the bind intent and calls bindService. The
 * system's onServiceConnected and onServiceDisconnected callbacks are reposted to the handler,
 * where they update the binder and connecting fields and notify the fragment callbacks. connect,
 * both disconnect methods, isConnected and isConnecting first check that they run on the handler's
 * looper thread, so connection state changes on that one thread. The feature, scope, sign-in and
 * telemetry queries return fixed empty or false values.
 */
package app.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;

import play.availability.Feature;
import play.availability.ResolvableResult;

import api.client.Api;

import app.api.common.AccountAccessor;
import app.api.common.ClientManager;
import app.api.common.BaseClient;
import app.api.common.Preconditions;

public final class ServiceBrokerClient implements Api.Client, ServiceConnection {
    private static final String TAG = ServiceBrokerClient.class.getSimpleName();
    private String action;
    private ComponentName componentName;
    private boolean connecting;
    private Context context;
    private Handler handler;
    private ConnectionResultListener listener;
    private FragmentCallbacks callbacks;
    /**
     * Only disconnect(String) sets this; the no-argument disconnect leaves it unchanged.
     */
    private String lastReason;
    private String packageName;
    private String extraInfo;
    /**
     * Non-null exactly when isConnected is true. It is set only by the posted connection callback
     * and cleared on disconnect, on bind failure, on SecurityException or when the service is
     * lost.
     */
    private IBinder binder;

    /**
     * The service is bound by its component when one is given, else by package and action; the
     * callbacks and the listener are told on the looper's thread.
     */
    public ServiceBrokerClient(Context context, Looper looper, String packageName, String action, ComponentName componentName, FragmentCallbacks callbacks, ConnectionResultListener listener) {
        this.context = context;
        this.handler = new Handler(looper);
        this.packageName = packageName;
        this.action = action;
        this.componentName = componentName;
        this.callbacks = callbacks;
        this.listener = listener;
    }

    /**
     * Throws IllegalStateException when called off the handler's looper thread, which keeps the
     * guarded reads and writes on that single thread without locks.
     */
    private final void checkOnHandlerThread() {
        if(Thread.currentThread() != this.handler.getLooper().getThread()) {
            throw new IllegalStateException("This method should only run on the NonGmsServiceBrokerClient\'s handler thread.");
        }
    }

    @Override 
    public final void disconnect() {
        this.checkOnHandlerThread();
        // unbindService throws IllegalArgumentException when this connection is not bound, for
        // example after a failed bind or a second disconnect. Swallowing it lets disconnect be
        // called in any state.
        try {
            this.context.unbindService(this);
        }
        catch(IllegalArgumentException unused_ex) {
        }

        // State is reset even when unbinding threw.
        this.connecting = false;
        this.binder = null;
    }

    @Override 
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
    }

    @Override 
    public final Feature[] getAvailableFeatures() {
        // This client offers no features, so feature checks see an empty array.
        return new Feature[0];
    }

    @Override 
    public final Set<Scope> getRequiredScopes() {
        return Collections.emptySet();
    }

    @Override 
    public final Intent getSignInIntent() {
        // Sign-in is not used, so an empty intent is returned.
        return new Intent();
    }

    @Override 
    public final String getEndpointPackageName() {
        // An explicit package wins. Otherwise the component's package is used, and checkNotNull
        // throws if neither was given.
        String name = this.packageName;
        if(name != null) {
            return name;
        }

        Preconditions.checkNotNull(this.componentName);
        return this.componentName.getPackageName();
    }

    @Override 
    public final String getLastDisconnectMessage() {
        // Returns the last reason given to disconnect, which is null before the first call.
        return this.lastReason;
    }

    @Override 
    public final int getMinApkVersion() {
        // Zero sets no minimum APK version.
        return 0;
    }

    @Override 
    public final boolean isAvailable() {
        return false;
    }

    @Override 
    public final boolean isConnecting() {
        this.checkOnHandlerThread();
        // connecting is true only between a successful bindService and the first service callback,
        // so it means a bind is pending.
        return this.connecting;
    }

    @Override 
    public final boolean requiresSignIn() {
        return false;
    }

    @Override 
    public final void getRemoteService(AccountAccessor accountAccessor, Set<Scope> scopes) {
    }

    @Override 
    public final boolean usesClientTelemetry() {
        return false;
    }

    @Override 
    public final void connect(BaseClient.ConnectCallback callback) {
        this.checkOnHandlerThread();
        // An existing binding is torn down first, with the reason recorded. Any exception from
        // that teardown is ignored so the new bind still goes ahead.
        if(this.isConnected()) {
            try {
                this.disconnect("connect() called when already connected");
            }
            catch(Exception unused_ex) {
            }
        }

        boolean success;
        try {
            Intent intent = new Intent();
            ComponentName componentName = this.componentName;
            // A component makes the intent explicit. Otherwise the service is resolved from
            // packageName together with action.
            if(componentName != null) {
                intent.setComponent(componentName);
            }
            else {
                intent.setPackage(this.packageName).setAction(this.action);
            }

            // connecting mirrors bindService's result: true means onServiceConnected is expected
            // later, and false means nothing was bound.
            this.connecting = success = this.context.bindService(intent, this, ClientManager.getBindFlags());
        }
        catch(SecurityException securityException) {
            this.connecting = false;
            this.binder = null;
            throw securityException;
        }

        // A false bind is reported to the listener as result code 16 instead of being thrown.
        // connecting is already false from the assignment above.
        if(!success) {
            this.binder = null;
            this.listener.onConnectionFailed(new ResolvableResult(16));
        }
    }

    @Override 
    public final void disconnect(String reason) {
        this.checkOnHandlerThread();
        // The reason is stored before unbinding, so getLastDisconnectMessage reports it
        // afterwards.
        this.lastReason = reason;
        this.disconnect();
    }

    @Override 
    public final void setConnectionFailedListener(BaseClient.FailureListener listener) {
    }

    @Override 
    public final boolean isConnected() {
        this.checkOnHandlerThread();
        // Connected means a binder has been delivered; a pending bind does not count.
        if(this.binder != null) {
            return true;
        }

        return false;
    }

    public final void setAuthority(String authority) {
        this.extraInfo = authority;
    }

    @Override 
    public final void onServiceConnected(ComponentName componentName, IBinder service) {
        // Posting moves the update onto the handler thread, where the guarded methods also run,
        // and orders it after any work already queued there.
        this.handler.post(() -> {
            ServiceBrokerClient.this.connecting = false;
            ServiceBrokerClient.this.binder = service;
            String.valueOf(ServiceBrokerClient.this.binder);
            // An empty bundle is passed as the connection hint.
            ServiceBrokerClient.this.callbacks.onConnected(new Bundle());
        });
    }

    @Override 
    public final void onServiceDisconnected(ComponentName componentName) {
        // This path clears the binder but does not unbind, so the binding stays registered and the
        // system may later call onServiceConnected again. The callbacks are told with cause 1.
        this.handler.post(() -> {
            ServiceBrokerClient.this.connecting = false;
            ServiceBrokerClient.this.binder = null;
            ServiceBrokerClient.this.callbacks.onConnectionSuspended(1);
        });
    }
}
