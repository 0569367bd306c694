/*
 * Configures a service client from a ClientSettings object: each constructor funnels into the last
 * one, which adapts the listeners, hands them to ServiceClient, and then caches the settings,
 * account and scopes. The scopes are fixed at construction by passing the settings' scopes through
 * getImpliedScopes, which may only narrow them. Later calls read those cached values, and sign-in
 * scopes are exposed only when requiresSignIn() is true.
 */
package app.api.common;

import android.accounts.Account;
import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

import api.client.Api;
import api.client.GoogleApiClient;
import play.availability.PlayServicesAvailability;
import app.internal.ConnectionResultListener;
import app.internal.FragmentCallbacks;

public abstract class BaseGmsClient<T extends IInterface> extends ServiceClient<T>
    implements Api.Client,
        Gate {

  
  private final ClientSettings clientSettings;

  
  private final Account account;

  
  private final Set scopes;
  
  /**
   * Both listeners are cast to the app.internal listener types, so callers must pass objects that
   * also implement those types.
   */
  @Deprecated
  protected BaseGmsClient(
      Context context,
      Looper looper,
      int gmsServiceType,
      ClientSettings clientSettings,
      GoogleApiClient.ConnectionCallbacks connectedListener,
      GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
    this(
        context,
        looper,
        gmsServiceType,
        clientSettings,
        (FragmentCallbacks) connectedListener,
        (ConnectionResultListener) connectionFailedListener);
  }

  /**
   * @param clientSettings The configuration settings for this client
   * @param connectedListener A listener for connected callbacks.
   * @param connectionFailedListener A listener for connection failed callbacks.
   */
  protected BaseGmsClient(
      Context context,
      Looper looper,
      int gmsServiceType,
      ClientSettings clientSettings,
      FragmentCallbacks connectedListener,
      ConnectionResultListener connectionFailedListener) {
    // Supplies the process-wide ClientManager singleton and the shared PlayServicesAvailability
    // instance.
    this(
        context,
        looper,
        ClientManager.getInstance(context),
        PlayServicesAvailability.getInstance(),
        gmsServiceType,
        clientSettings,
        Preconditions.checkNotNull(
            connectedListener),
        Preconditions.checkNotNull(
            connectionFailedListener));
  }

  protected BaseGmsClient(
      Context context,
      Looper looper,
      ClientManager clientManager,
      PlayServicesAvailability googleApiAvailability,
      int gmsServiceType,
      ClientSettings clientSettings,
      FragmentCallbacks connectedListener,
      ConnectionResultListener connectionFailedListener) {
    // A null listener is passed on as null rather than wrapped; clientSettings must be non-null
    // because getClientName is called on it here.
    super(
        context,
        looper,
        clientManager,
        googleApiAvailability,
        gmsServiceType,
        connectedListener == null ? null : new ConnectionCallbacksAdapter(connectedListener),
        connectionFailedListener == null ? null : new ResultForwarder(connectionFailedListener),
        clientSettings.getClientName());

    this.clientSettings = clientSettings;
    this.account = clientSettings.getAccount();
    // getImpliedScopes is overridable and runs inside this constructor, before any subclass field
    // initializers, so overrides must not depend on subclass state.
    this.scopes = expandScopes(clientSettings.getScopes());
  }

  
  /**
   * Rejects any implied scope missing from the base set. For example, base {A, B} with implied {A}
   * stores {A}, while implied {A, C} throws IllegalStateException and fails the constructor.
   */
  private final Set expandScopes(Set baseScopes) {
    Set<Scope> scopes = getImpliedScopes(baseScopes);
    for (Scope scope : scopes) {
      if (!baseScopes.contains(scope)) {
        throw new IllegalStateException(
            "Expanding scopes is not permitted, use implied scopes instead");
      }
    }
    return scopes;
  }

  
/**
 * The default returns the input set itself, so expandScopes accepts it unchanged.
 */
protected Set<Scope> getImpliedScopes(Set<Scope> set) {
    return set;
  }

@Override
  public Set<Scope> getSignInScopes() {
    // Returns an empty immutable set when sign-in is not required.
    return requiresSignIn() ? scopes : Collections.emptySet();
  }

  @Override
  public final Account getAccount() {
    return account;
  }

  @Override
  protected final Executor getBindServiceExecutor() {
    return null;
  }

  @Override
  protected final Set<Scope> getScopes() {
    return scopes;
  }
}
