/*
 * Base for Binder stubs: onTransact filters each incoming transaction and passes what remains to
 * handleTransaction, which subclasses override. The constructor attaches this object under its
 * interface name, so a same-process lookup of that name resolves to the object itself.
 */
package location.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderBase extends Binder implements IInterface {

  protected BinderBase(String interfaceName) {
    this.attachInterface(this, interfaceName);
  }

  protected boolean handleTransaction(int txnCode, Parcel request, Parcel reply, int flags) {
    throw null;
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    // User codes, up to LAST_CALL_TRANSACTION, must carry this interface's token, or
    // enforceInterface throws SecurityException. Higher system codes go to Binder first and reach
    // handleTransaction only if Binder did not handle them.
    if (code <= IBinder.LAST_CALL_TRANSACTION) {
      data.enforceInterface(getInterfaceDescriptor());
    } else {
      if (super.onTransact(code, data, reply, flags)) {
        return true;
      }
    }
    return handleTransaction(code, data, reply, flags);
  }
}
