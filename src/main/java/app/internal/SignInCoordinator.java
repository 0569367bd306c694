/*
 * Runs one sign-in round for a client. connect builds a fresh SignInClient, with this object as
 * its connection callbacks and failure listener, and starts sign-in only when the settings name
 * required scopes. Once that client connects, onConnected asks it to sign in. The response is then
 * posted to the handler and checked at two levels. The ResultHandler given to connect receives
 * either the account accessor with the scopes or a failure result. resultHandler and signInClient
 * are set by connect, so every callback assumes connect has already run.
 */
package app.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.util.Set;

import play.availability.ResolvableResult;

import api.client.Api;
import api.client.GoogleApiClient;

import app.api.common.ClientSettings;
import app.api.common.ConnectionResponse;
import app.api.common.Preconditions;
import app.signin.SignIn;
import app.signin.SignInClient;
import app.signin.internal.SignInCallbacks;
import app.signin.internal.SignInResponse;

public final class SignInCoordinator extends SignInCallbacks implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private static final Api.ClientBuilder DEFAULT_CLIENT_BUILDER = SignIn.CLIENT_BUILDER;
    private final Context context;
    private final Handler handler;
    private final ClientSettings settings;
    /**
     * Raw Set read once from the settings. A null or empty set makes connect fail asynchronously
     * with code 4.
     */
    private final Set requiredScopes;
    private final Api.ClientBuilder clientBuilder;
    private SignInClient signInClient;
    private ResultHandler resultHandler;

    public SignInCoordinator(Context context, Handler handler, ClientSettings settings) {
        super();
        this.context = context;
        this.handler = handler;
        this.settings = Preconditions.checkNotNull(settings, "ClientSettings must not be null");
        this.requiredScopes = settings.getRequiredScopes();
        this.clientBuilder = SignInCoordinator.DEFAULT_CLIENT_BUILDER;
    }

    /**
     * Static accessor that lets the posted ErrorNotifier reach the private handler field.
     */
    static ResultHandler getResultHandler(SignInCoordinator coordinator) {
        return coordinator.resultHandler;
    }

    /**
     * Success needs both the outer sign-in result and the inner ConnectionResponse result to
     * succeed. An outer success with an inner failure is logged through Log.wtf and then reported
     * like any other failure.
     */
    static void handleSignInResponse(SignInCoordinator coordinator, SignInResponse signInResponse) {
        ResolvableResult status = signInResponse.getConnectionResult();
        if(status.isSuccess()) {
            // checkNotNull throws if an outer success carries no connection response.
            ConnectionResponse response = Preconditions.checkNotNull(signInResponse.getConnectionResponse());
            status = response.getConnectionResult();
            if(status.isSuccess()) {
                coordinator.resultHandler.onSuccess(response.getAccountAccessor(), coordinator.requiredScopes);
            }
            else {
                Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: " + status, new Exception());
                coordinator.resultHandler.onFailure(status);
            }
        }
        else {
            coordinator.resultHandler.onFailure(status);
        }

        // The sign-in client is disconnected after every response, success or failure, so each
        // connect serves exactly one round.
        coordinator.signInClient.disconnect();
    }

    @Override  // app.signin.internal.SignInCallbacks
    public final void onSignInComplete(SignInResponse response) {
        // Posting moves the response onto the handler thread, where handleSignInResponse reads the
        // fields set by connect.
        this.handler.post(new SignInResultRunnable(this, response));
    }

    @Override  // api.client.GoogleApiClient.OnConnectionFailedListener
    public final void onConnectionFailed(ResolvableResult status) {
        // Reported directly on the calling thread, unlike sign-in responses, which are posted.
        this.resultHandler.onFailure(status);
    }

    @Override  // api.client.GoogleApiClient.ConnectionCallbacks
    public final void onConnectionSuspended(int cause) {
        // A suspended sign-in connection is dropped rather than waited on, and the result handler
        // is not told here.
        this.signInClient.disconnect();
    }

    @Override  // api.client.GoogleApiClient.ConnectionCallbacks
    public final void onConnected(Bundle connectionHint) {
        // Sign-in begins only after the client connects; the response comes back through
        // onSignInComplete.
        this.signInClient.signIn(this);
    }

    public final void connect(ResultHandler resultHandler) {
        // Any client left from an earlier connect is disconnected before it is replaced.
        Api.Client client = this.signInClient;
        if(client != null) {
            client.disconnect();
        }

        // The session id is this coordinator's identity hash, so every client built by the same
        // coordinator carries the same id.
        this.settings.setSessionId(System.identityHashCode(this));
        // The client runs on the handler's looper. The builder's result is cast, so a builder
        // producing another type throws ClassCastException here.
        SignInClient signInClient = (SignInClient)this.clientBuilder.buildClientLegacy(this.context, this.handler.getLooper(), this.settings, this.settings.getOptions(), this, this);
        this.signInClient = signInClient;
        this.resultHandler = resultHandler;
        // With no required scopes, sign-in is skipped and ErrorNotifier is posted instead. The
        // failure therefore reaches the handler after connect returns, not during it.
        if(this.requiredScopes != null && !this.requiredScopes.isEmpty()) {
            signInClient.startSignIn();
            return;
        }

        this.handler.post(new ErrorNotifier(this));
    }

    /**
     * Only the current client is disconnected. resultHandler and signInClient are kept until a
     * later connect replaces them.
     */
    public final void disconnect() {
        Api.Client client = this.signInClient;
        if(client != null) {
            client.disconnect();
        }
    }
}
