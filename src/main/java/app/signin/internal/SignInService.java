package app.signin.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.api.common.AuthAccountRequest;
import rpc.stub.RemoteCaller;

/**
 * Binder interface of the remote sign-in service.
 */
public interface SignInService extends IInterface {

  String DESCRIPTOR = "com.google.android.gms.signin.internal.ISignInService";

  int TRANSACTION_SIGN_IN = IBinder.FIRST_CALL_TRANSACTION;

  /** Starts a sign-in for the request; the end is reported to the callbacks. */
  void signIn(AuthAccountRequest request, SignInCallbacks callbacks) throws RemoteException;

  static SignInService asInterface(IBinder binder) {
    if (binder == null) {
      return null;
    }
    IInterface local = binder.queryLocalInterface(DESCRIPTOR);
    if (local instanceof SignInService) {
      return (SignInService) local;
    }
    return new Proxy(binder);
  }

  /** Sends the calls to the remote service. */
  final class Proxy extends RemoteCaller implements SignInService {

    Proxy(IBinder remote) {
      super(remote, DESCRIPTOR);
    }

    @Override
    public void signIn(AuthAccountRequest request, SignInCallbacks callbacks)
        throws RemoteException {
      Parcel data = obtainRequestParcel();
      data.writeInt(1);
      request.writeToParcel(data, 0);
      data.writeStrongBinder(callbacks.asBinder());
      transactAndRead(TRANSACTION_SIGN_IN, data).recycle();
    }
  }
}
