/*
 * Exposes one shared builder that makes a SignInClient from a context, looper, client settings,
 * options and the two connection listeners; the class itself cannot be instantiated.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import api.client.Api;
import app.api.common.ClientSettings;
import app.internal.ConnectionResultListener;
import app.internal.FragmentCallbacks;

/**
 * Entry point of the sign-in API.
 */
public final class SignIn {

  /** Builds the SignInClient; its options may carry the account to sign in. */
  public static final Api.ClientBuilder<SignInClient, Api.ApiOptions> CLIENT_BUILDER =
      new Api.ClientBuilder<SignInClient, Api.ApiOptions>() {
        @Override
        public SignInClient buildClient(
            Context context,
            Looper looper,
            ClientSettings clientSettings,
            Api.ApiOptions options,
            FragmentCallbacks connectedListener,
            ConnectionResultListener connectionFailedListener) {
          // Every argument is passed on unchanged; the client later reads the account and session
          // id from the settings and the sign-in account from options that carry one.
          return new SignInClient(
              context, looper, clientSettings, options, connectedListener, connectionFailedListener);
        }
      };

  private SignIn() {}
}
