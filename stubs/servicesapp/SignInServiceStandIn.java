// Stand-in for the sign-in service of the services app (com.google.android.gms), which
// these machines lack. Nobody is signed in on it: every sign-in ends with code 4 (sign-in required).
package servicesapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.api.common.AuthAccountRequest;
import app.signin.internal.SignInResponse;

import play.availability.ResolvableResult;

/**
 * Sign-in service binder: transaction 1 carries an AuthAccountRequest and the callbacks binder,
 * whose onSignInComplete (code 1) gets the answer.
 */
public final class SignInServiceStandIn extends Binder {

    private static final String DESCRIPTOR = "com.google.android.gms.signin.internal.ISignInService";
    private static final String CALLBACKS = "com.google.android.gms.signin.internal.ISignInCallbacks";
    private static final int SIGN_IN_REQUIRED = 4;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != FIRST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        if (data.readInt() != 0) {
            AuthAccountRequest.CREATOR.createFromParcel(data);
        }
        IBinder callbacks = data.readStrongBinder();
        Parcel answer = Parcel.obtain();
        Parcel answerReply = Parcel.obtain();
        try {
            answer.writeInterfaceToken(CALLBACKS);
            answer.writeTypedObject(new SignInResponse(new ResolvableResult(SIGN_IN_REQUIRED), null), 0);
            callbacks.transact(FIRST_CALL_TRANSACTION, answer, answerReply, 0);
        } finally {
            answer.recycle();
            answerReply.recycle();
        }
        reply.writeNoException();
        return true;
    }
}
