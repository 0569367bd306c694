/*
 * Receives the sign-in service's single callback over Binder: handleTransaction reads the
 * SignInResponse from the incoming parcel and hands it to the subclass's onSignInComplete.
 */
package app.signin.internal;

import android.os.IBinder;
import android.os.Parcel;

import location.internal.ParcelHelper;
import rpc.stub.BinderStub;

/**
 * Binder stub through which the sign-in service reports the end of a sign-in.
 */
public abstract class SignInCallbacks extends BinderStub {

  static final String DESCRIPTOR = "com.google.android.gms.signin.internal.ISignInCallbacks";

  static final int TRANSACTION_SIGN_IN_COMPLETE = IBinder.FIRST_CALL_TRANSACTION;

  public SignInCallbacks() {
    super(DESCRIPTOR);
  }

  public abstract void onSignInComplete(SignInResponse response);

  @Override
  protected final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
    // Any other code returns false, reporting the transaction as not handled here.
    if (code != TRANSACTION_SIGN_IN_COMPLETE) {
      return false;
    }
    SignInResponse response = ParcelHelper.readParcelable(data, SignInResponse.CREATOR);
    ParcelHelper.enforceNoDataAvail(data);
    onSignInComplete(response);
    // onSignInComplete runs before the reply is marked successful, so an exception it throws skips
    // writeNoException.
    reply.writeNoException();
    return true;
  }
}
