/*
 * Describes one client API as a name paired with a ClientBuilder, which constructs the client, and
 * a ClientKey that identifies it. The same builder object also acts as the ClientDefaults for the
 * API, supplying its implied scopes and priority. Client defines the contract a built client
 * exposes: connecting, disconnecting, feature and scope queries, sign-in and state dumps.
 * ApiOptions types describe what the builder receives, with optional access to an Account or a
 * GoogleSignInAccount.
 */
package api.client;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import play.availability.Feature;

import app.api.common.AccountAccessor;
import app.api.common.BaseClient;
import app.api.common.ClientSettings;
import app.api.common.Preconditions;

import app.internal.ConnectionResultListener;
import app.internal.FragmentCallbacks;

public final class Api<O extends Api.ApiOptions> {

    public static class AnyClientKey<C extends Api.AnyClient> {
    }
    public static abstract class ClientBuilder<T extends Client, O> extends ClientDefaults<T, O> {
        /**
         * Forwards its arguments unchanged to buildClient, so a subclass only needs to override
         * buildClient for both entry points to work.
         */
        @Deprecated
        public T buildClientLegacy(Context context, Looper looper, ClientSettings clientSettings, O options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
            return buildClient(context, looper, clientSettings, options, connectionCallbacks, onConnectionFailedListener);
        }

        /**
         * The default throws, so a concrete builder that does not override this makes every client
         * construction through it fail.
         */
        public T buildClient(Context context, Looper looper, ClientSettings clientSettings, O options, FragmentCallbacks fragmentCallbacks, ConnectionResultListener connectionResultListener) {
            throw new UnsupportedOperationException("buildClient must be implemented");
        }
    }
    public static final class ClientKey<C extends Api.Client> extends Api.AnyClientKey<C> {

    }

    public interface Client extends AnyClient {

        boolean usesClientTelemetry();

        Feature[] getAvailableFeatures();

        void connect(BaseClient.ConnectCallback connectCallback);

        void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args);

        String getEndpointPackageName();

        int getMinApkVersion();

        Intent getSignInIntent();

        Set<Scope> getRequiredScopes();

        void getRemoteService(AccountAccessor accountAccessor, Set<Scope> scopes);

        boolean isAvailable();

        boolean isConnecting();

        boolean requiresSignIn();

        void setConnectionFailedListener(BaseClient.FailureListener connectionFailedListener);

        void disconnect(String reason);

        String getLastDisconnectMessage();

        void disconnect();

        boolean isConnected();

    }

    public interface AnyClient {
    }

    public interface ApiOptions {
        public static final class NoOptions implements ApiOptions {
            /**
             * The private constructor means NoOptions can only be instantiated from code inside
             * Api.
             */
            private NoOptions() {
            }
        }

        public interface HasAccountOptions extends ApiOptions {
            Account getAccount();
        }

        public interface HasGoogleSignInAccountOptions extends ApiOptions {
            GoogleSignInAccount getGoogleSignInAccount();
        }
    }

    /**
     * Base behaviour for builders: no implied scopes whatever the options, and the largest
     * possible int as the priority.
     */
    public static abstract class ClientDefaults<T extends AnyClient, O> {
        public List<Scope> getImpliedScopes(O options) {
            return Collections.emptyList();
        }

        public int getPriority() {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * The fields use raw types, so the client type C chosen at construction is not kept beyond the
     * constructor's signature.
     */
    private final String apiName;
    private final ClientBuilder clientBuilder;
    private final ClientKey clientKey;

    /**
     * Only the builder and key are checked for null; a null name is stored as given and returned
     * by getName.
     */
    public <C extends Client> Api(String name, ClientBuilder<C, O> clientBuilder, ClientKey<C> clientKey) {
        super();
        Preconditions.checkNotNull(clientBuilder, "Cannot construct an Api with a null ClientBuilder");
        Preconditions.checkNotNull(clientKey, "Cannot construct an Api with a null ClientKey");
        this.apiName = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    public final ClientBuilder getClientBuilder() {
        return clientBuilder;
    }

    public final AnyClientKey getClientKey() {
        return clientKey;
    }

    /**
     * Returns the builder object itself, typed as its ClientDefaults superclass, so defaults
     * always come from the builder passed to the constructor.
     */
    public final ClientDefaults getClientDefaults() {
        return clientBuilder;
    }

    public final String getName() {
        return apiName;
    }


}
