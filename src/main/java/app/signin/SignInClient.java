package app.signin;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import api.client.Api;
import app.api.common.AuthAccountRequest;
import app.api.common.BaseGmsClient;
import app.api.common.ClientSettings;
import app.internal.ConnectionResultListener;
import app.internal.FragmentCallbacks;
import app.signin.internal.SignInCallbacks;
import app.signin.internal.SignInResponse;
import app.signin.internal.SignInService;
import play.availability.ResolvableResult;

/**
 * Client of the remote sign-in service. startSignIn connects it; once connected, signIn asks the
 * service to sign the client's account in and the outcome goes to the given callbacks.
 */
public final class SignInClient extends BaseGmsClient<SignInService> {

  private static final String TAG = "SignInClient";

  /** Code of the result given when the service cannot be reached. */
  private static final int CODE_INTERNAL_ERROR = 8;

  private final ClientSettings settings;
  private final Api.ApiOptions options;
  private final ConnectionResultListener connectionFailedListener;

  public SignInClient(
      Context context,
      Looper looper,
      ClientSettings settings,
      Api.ApiOptions options,
      FragmentCallbacks connectedListener,
      ConnectionResultListener connectionFailedListener) {
    super(context, looper, 44, settings, connectedListener, connectionFailedListener);
    this.settings = settings;
    this.options = options;
    this.connectionFailedListener = connectionFailedListener;
  }

  /** Connects to the sign-in service; the connected listener is told when it is ready. */
  public void startSignIn() {
    connect(
        result -> {
          if (result.isSuccess()) {
            getRemoteService(null, getRequiredScopes());
          } else {
            connectionFailedListener.onConnectionFailed(result);
          }
        });
  }

  /** Asks the connected service to sign in the client's account. */
  public void signIn(SignInCallbacks callbacks) {
    Integer sessionId = settings.getSessionId();
    GoogleSignInAccount signInAccount =
        options instanceof Api.ApiOptions.HasGoogleSignInAccountOptions
            ? ((Api.ApiOptions.HasGoogleSignInAccountOptions) options).getGoogleSignInAccount()
            : null;
    AuthAccountRequest request =
        new AuthAccountRequest(
            settings.getAccount(), sessionId == null ? 0 : sessionId, signInAccount);
    try {
      getService().signIn(request, callbacks);
    } catch (RemoteException e) {
      Log.w(TAG, "Remote service probably died when signIn is called");
      callbacks.onSignInComplete(
          new SignInResponse(new ResolvableResult(CODE_INTERNAL_ERROR), null));
    }
  }

  @Override
  protected SignInService createServiceInterface(IBinder binder) {
    return SignInService.asInterface(binder);
  }

  @Override
  protected String getServiceDescriptor() {
    return SignInService.DESCRIPTOR;
  }

  @Override
  protected String getStartServiceAction() {
    return "com.google.android.gms.signin.service.START";
  }
}
