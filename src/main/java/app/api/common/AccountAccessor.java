package app.api.common;

import android.accounts.Account;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import rpc.stub.RemoteCaller;

/**
 * Binder interface that hands out the account a service call runs for.
 */
public interface AccountAccessor extends IInterface {

  String DESCRIPTOR = "com.google.android.gms.common.internal.IAccountAccessor";

  int TRANSACTION_GET_ACCOUNT = IBinder.FIRST_CALL_TRANSACTION;

  Account getAccount() throws RemoteException;

  /**
   * Asks the accessor for its account with the caller's identity cleared; null when the accessor
   * is null or the call fails.
   */
  static Account getAccount(AccountAccessor accessor) {
    if (accessor == null) {
      return null;
    }
    long token = Binder.clearCallingIdentity();
    try {
      return accessor.getAccount();
    } catch (RemoteException e) {
      Log.w("AccountAccessor", "Remote account accessor probably died");
      return null;
    } finally {
      Binder.restoreCallingIdentity(token);
    }
  }

  /** Turns a binder into an AccountAccessor. */
  abstract class Stub {

    /** Returns the local accessor for a binder of this process, otherwise a proxy. */
    public static AccountAccessor asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface local = binder.queryLocalInterface(DESCRIPTOR);
      if (local instanceof AccountAccessor) {
        return (AccountAccessor) local;
      }
      return new Proxy(binder);
    }
  }

  /** Remote side: sends getAccount to the binder. */
  final class Proxy extends RemoteCaller implements AccountAccessor {

    Proxy(IBinder remote) {
      super(remote, DESCRIPTOR);
    }

    @Override
    public Account getAccount() throws RemoteException {
      Parcel reply = transactAndRead(TRANSACTION_GET_ACCOUNT, obtainRequestParcel());
      try {
        return reply.readInt() != 0 ? Account.CREATOR.createFromParcel(reply) : null;
      } finally {
        reply.recycle();
      }
    }
  }
}
