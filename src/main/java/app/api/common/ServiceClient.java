package app.api.common;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.Scope;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

import play.availability.Feature;
import play.availability.PlayServicesAvailability;
import play.availability.ResolvableResult;

/**
 * Base of the clients of a service T of the services app. connect() binds the service's start
 * action through the ClientManager and reports the binding to the ConnectCallback; the caller then
 * asks for the service with getRemoteService, which sends a GetServiceRequest to the bound broker.
 * The broker answers through Callbacks; on success the client holds T, which getService returns,
 * and the connection callbacks are told. Every callback runs on the client's looper.
 */
public abstract class ServiceClient<T extends IInterface> {

  /** Told when the client connects to its service and when the connection is suspended. */
  public interface BaseConnectionCallbacks {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);
  }

  /** Told when a connection attempt fails. */
  public interface ResultListener {
    void onResult(ResolvableResult result);
  }

  private static final String TAG = "ServiceClient";

  /** The package that serves every service of these clients. */
  private static final String SERVICE_PACKAGE = "com.google.android.gms";

  /** Version 2 and later carry the account itself next to the account accessor binder. */
  private static final int GET_SERVICE_REQUEST_VERSION = 6;

  /** Bundle key of the resolution that comes with a failed status. */
  private static final String KEY_PENDING_INTENT = "pendingIntent";

  /** Cause given when the bound service goes away. */
  private static final int CAUSE_SERVICE_DISCONNECTED = 1;

  /** Codes of the results this client makes itself. */
  private static final int CODE_SUCCESS = 0;
  private static final int CODE_INTERNAL_ERROR = 8;
  private static final int CODE_BIND_REFUSED = 16;

  private static final int STATE_DISCONNECTED = 1;
  private static final int STATE_CONNECTING = 2;
  private static final int STATE_CONNECTED = 3;

  private final Context context;
  private final Handler handler;
  private final ClientManager clientManager;
  private final PlayServicesAvailability availability;
  private final int gmsServiceType;
  private final BaseConnectionCallbacks connectionCallbacks;
  private final ResultListener connectionFailedListener;
  private final String clientName;

  private final Object lock = new Object();
  private int state = STATE_DISCONNECTED;
  /** Raised by every connect and disconnect, so answers to an older attempt are dropped. */
  private int generation;
  private BaseClient.ConnectCallback connectCallback;
  private BaseClient.FailureListener failureListener;
  private ServiceConnection serviceConnection;
  private ServiceBroker broker;
  private T service;
  private Feature[] availableFeatures;
  private String lastDisconnectMessage;
  private int lastDisconnectCause;
  private long lastDisconnectMillis;

  protected ServiceClient(
      Context context,
      Looper looper,
      ClientManager clientManager,
      PlayServicesAvailability availability,
      int gmsServiceType,
      BaseConnectionCallbacks connectionCallbacks,
      ResultListener connectionFailedListener,
      String clientName) {
    this.context = Preconditions.checkNotNull(context, "Context must not be null");
    this.handler = new Handler(Preconditions.checkNotNull(looper, "Looper must not be null"));
    this.clientManager = Preconditions.checkNotNull(clientManager, "ClientManager must not be null");
    this.availability = Preconditions.checkNotNull(availability, "API availability must not be null");
    this.gmsServiceType = gmsServiceType;
    this.connectionCallbacks = connectionCallbacks;
    this.connectionFailedListener = connectionFailedListener;
    this.clientName = clientName;
  }

  /** Wraps the binder the broker returned as T. */
  protected abstract T createServiceInterface(IBinder binder);

  /** The interface descriptor of T. */
  protected abstract String getServiceDescriptor();

  /** The intent action that binds the broker of T. */
  protected abstract String getStartServiceAction();

  /** The features this client knows, sent with the request so the service can tell its own. */
  public Feature[] getApiFeatures() {
    return new Feature[0];
  }

  /** The features the connected service offers; null while that is not known. */
  public Feature[] getAvailableFeatures() {
    synchronized (lock) {
      return availableFeatures;
    }
  }

  public boolean usesClientTelemetry() {
    return false;
  }

  public final Context getContext() {
    return context;
  }

  /** The account requests are made for; none by default. */
  public Account getAccount() {
    return null;
  }

  /** The scopes sent when the service is requested. */
  protected Set<Scope> getScopes() {
    return Collections.emptySet();
  }

  /** The scopes a sign-in must grant before this client connects; none by default. */
  public Set<Scope> getSignInScopes() {
    return Collections.emptySet();
  }

  public Set<Scope> getRequiredScopes() {
    return getScopes();
  }

  /** Runs the service binding; null binds on the main thread. */
  protected Executor getBindServiceExecutor() {
    return null;
  }

  public int getMinApkVersion() {
    return PlayServicesAvailability.apkVersionCode;
  }

  public String getEndpointPackageName() {
    return SERVICE_PACKAGE;
  }

  /** True when the services app is installed, enabled and new enough. */
  public boolean isAvailable() {
    return availability.isGooglePlayServicesAvailable(context) == CODE_SUCCESS;
  }

  public boolean requiresSignIn() {
    return false;
  }

  public Intent getSignInIntent() {
    throw new UnsupportedOperationException("Not a sign in API");
  }

  /** A listener set here is told of failed connections instead of the one given at construction. */
  public void setConnectionFailedListener(BaseClient.FailureListener listener) {
    synchronized (lock) {
      failureListener = listener;
    }
  }

  /** Binds the service; the callback is told how the binding ended. */
  public void connect(BaseClient.ConnectCallback callback) {
    Preconditions.checkNotNull(callback, "Connection progress callbacks cannot be null.");
    int code = availability.checkGooglePlayServices(context, getMinApkVersion());
    if (code != CODE_SUCCESS) {
      ResolvableResult result =
          new ResolvableResult(code, availability.getErrorResolutionPendingIntent(context, code, 0));
      handler.post(() -> callback.onConnectResult(result));
      return;
    }
    ClientConnection connection;
    synchronized (lock) {
      if (state != STATE_DISCONNECTED) {
        unbindLocked();
      }
      generation++;
      connectCallback = callback;
      connection = new ClientConnection(generation);
      serviceConnection = connection;
      state = STATE_CONNECTING;
    }
    boolean bound =
        clientManager.bindService(
            new ServiceIdentity(
                SERVICE_PACKAGE, getStartServiceAction(), ClientManager.getBindFlags(), false),
            connection,
            clientName,
            getBindServiceExecutor());
    if (!bound) {
      Log.w(TAG, "unable to connect to service: " + getStartServiceAction());
      disconnect();
      handler.post(() -> callback.onConnectResult(new ResolvableResult(CODE_BIND_REFUSED)));
    }
  }

  /**
   * Asks the bound broker for the service, for the account of the accessor and with the given
   * scopes. The answer comes through Callbacks.
   */
  public void getRemoteService(AccountAccessor accountAccessor, Set<Scope> scopes) {
    ServiceBroker serviceBroker;
    int requestGeneration;
    synchronized (lock) {
      serviceBroker = broker;
      requestGeneration = generation;
    }
    if (serviceBroker == null) {
      Log.w(TAG, "getRemoteService called before the service was bound");
      return;
    }
    GetServiceRequest request =
        new GetServiceRequest(
            GET_SERVICE_REQUEST_VERSION,
            gmsServiceType,
            PlayServicesAvailability.apkVersionCode,
            context.getPackageName(),
            accountAccessor == null ? null : accountAccessor.asBinder(),
            scopes == null ? null : scopes.toArray(new Scope[0]),
            new Bundle(),
            getAccount(),
            getApiFeatures(),
            null,
            false,
            0,
            false,
            null);
    try {
      serviceBroker.getService(new PostInitCallbacks(requestGeneration), request);
    } catch (SecurityException e) {
      throw e;
    } catch (Exception e) {
      // A dead broker is also reported through the service connection.
      Log.w(TAG, "getService failed", e);
      handler.post(() -> onPostInit(requestGeneration, CODE_INTERNAL_ERROR, null, null, null));
    }
  }

  /** The connected service. */
  public final T getService() throws DeadObjectException {
    synchronized (lock) {
      if (state == STATE_DISCONNECTED) {
        throw new DeadObjectException();
      }
      if (service == null) {
        throw new IllegalStateException(
            "Not connected. Call connect() and wait for onConnected() to be called.");
      }
      return service;
    }
  }

  public boolean isConnecting() {
    synchronized (lock) {
      return state == STATE_CONNECTING;
    }
  }

  /** True while the service is connected. */
  public boolean isConnected() {
    synchronized (lock) {
      return state == STATE_CONNECTED;
    }
  }

  /** Disconnects and keeps the reason, which getLastDisconnectMessage returns. */
  public void disconnect(String reason) {
    synchronized (lock) {
      lastDisconnectMessage = reason;
    }
    disconnect();
  }

  /** The reason given with the last disconnect(String). */
  public String getLastDisconnectMessage() {
    synchronized (lock) {
      return lastDisconnectMessage;
    }
  }

  public void disconnect() {
    synchronized (lock) {
      unbindLocked();
    }
  }

  /** Called on the client's looper when the connected service went away. */
  public void onDisconnected(int cause) {
    synchronized (lock) {
      lastDisconnectCause = cause;
      lastDisconnectMillis = System.currentTimeMillis();
    }
  }

  public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
    synchronized (lock) {
      writer.append(prefix).append("mConnectState=").println(stateName(state));
      writer.append(prefix).append("mService=");
      if (service == null) {
        writer.println("null");
      } else {
        writer.append(getServiceDescriptor()).append("@")
            .println(Integer.toHexString(System.identityHashCode(service.asBinder())));
      }
      if (lastDisconnectMillis > 0) {
        writer.append(prefix).append("lastDisconnected=").append(String.valueOf(lastDisconnectMillis))
            .append(" cause=").println(lastDisconnectCause);
      }
      if (lastDisconnectMessage != null) {
        writer.append(prefix).append("lastDisconnectMessage=").println(lastDisconnectMessage);
      }
    }
  }

  private static String stateName(int state) {
    switch (state) {
      case STATE_CONNECTING:
        return "CONNECTING";
      case STATE_CONNECTED:
        return "CONNECTED";
      default:
        return "DISCONNECTED";
    }
  }

  /** Drops the binding and everything that came with it; callers hold the lock. */
  private void unbindLocked() {
    generation++;
    state = STATE_DISCONNECTED;
    service = null;
    broker = null;
    availableFeatures = null;
    ServiceConnection connection = serviceConnection;
    serviceConnection = null;
    if (connection != null) {
      clientManager.unbindServiceByIdentity(
          SERVICE_PACKAGE,
          getStartServiceAction(),
          ClientManager.getBindFlags(),
          connection,
          clientName,
          false);
    }
  }

  /** Handles the broker's answer on the client's looper. */
  private void onPostInit(
      int answerGeneration, int statusCode, IBinder binder, Bundle params, Feature[] features) {
    synchronized (lock) {
      if (answerGeneration != generation || state == STATE_DISCONNECTED) {
        return;
      }
    }
    if (statusCode == CODE_SUCCESS && binder != null) {
      T connected = createServiceInterface(binder);
      if (connected != null) {
        synchronized (lock) {
          if (answerGeneration != generation) {
            return;
          }
          service = connected;
          availableFeatures = features;
          state = STATE_CONNECTED;
        }
        if (connectionCallbacks != null) {
          connectionCallbacks.onConnected(params);
        }
        return;
      }
    }
    if (statusCode == CODE_SUCCESS) {
      // Success without a usable service.
      statusCode = CODE_INTERNAL_ERROR;
    }
    PendingIntent resolution = params == null ? null : params.getParcelable(KEY_PENDING_INTENT);
    disconnect();
    reportFailure(new ResolvableResult(statusCode, resolution));
  }

  private void reportFailure(ResolvableResult result) {
    BaseClient.FailureListener listener;
    synchronized (lock) {
      listener = failureListener;
    }
    if (listener != null) {
      listener.onConnectionFailed(result);
    } else if (connectionFailedListener != null) {
      connectionFailedListener.onResult(result);
    }
  }

  /** The connection of one connect(); it hands the broker's binder to the client. */
  private final class ClientConnection implements ServiceConnection {
    private final int connectGeneration;

    ClientConnection(int connectGeneration) {
      this.connectGeneration = connectGeneration;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
      handler.post(
          () -> {
            BaseClient.ConnectCallback callback;
            synchronized (lock) {
              if (connectGeneration != generation) {
                return;
              }
              broker = new ServiceBrokerProxy(binder);
              callback = connectCallback;
            }
            callback.onConnectResult(new ResolvableResult(CODE_SUCCESS));
          });
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      handler.post(
          () -> {
            boolean wasConnected;
            synchronized (lock) {
              if (connectGeneration != generation) {
                return;
              }
              wasConnected = state == STATE_CONNECTED;
              // The binding stays; the system connects it again when the service restarts.
              broker = null;
              service = null;
              availableFeatures = null;
              state = STATE_CONNECTING;
            }
            onDisconnected(CAUSE_SERVICE_DISCONNECTED);
            if (wasConnected && connectionCallbacks != null) {
              connectionCallbacks.onConnectionSuspended(CAUSE_SERVICE_DISCONNECTED);
            }
          });
    }
  }

  /** The broker's answer to one getService; it is handed to the client's looper. */
  private final class PostInitCallbacks extends CallbacksStub {
    private final int requestGeneration;

    PostInitCallbacks(int requestGeneration) {
      this.requestGeneration = requestGeneration;
    }

    @Override
    public void onPostInitComplete(int statusCode, IBinder service, Bundle params) {
      handler.post(() -> onPostInit(requestGeneration, statusCode, service, params, null));
    }

    @Override
    public void onStatus(int statusCode, Bundle extras) {
      handler.post(() -> onPostInit(requestGeneration, statusCode, null, extras, null));
    }

    @Override
    public void onServiceConnected(int statusCode, IBinder service, ConnectionInfo connectionInfo) {
      Bundle params = connectionInfo == null ? null : connectionInfo.getParams();
      Feature[] features = connectionInfo == null ? null : connectionInfo.getFeatures();
      handler.post(() -> onPostInit(requestGeneration, statusCode, service, params, features));
    }
  }
}
