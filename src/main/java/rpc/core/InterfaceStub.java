package rpc.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Offers generalized functionality required from a Binder stub class. */
public class InterfaceStub extends Binder implements IInterface {

  protected InterfaceStub(String descriptor) {
    this.attachInterface(this, descriptor);
  }

  /**
   * Processes a request sent from the Binder proxy. Subclasses override this and return whether
   * the transaction was handled.
   */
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
    // Codes up to LAST_CALL_TRANSACTION are user transactions and must carry this descriptor's
    // token; enforceInterface throws SecurityException on a mismatch. Higher codes are system
    // transactions that Binder tries first.
    if (code <= IBinder.LAST_CALL_TRANSACTION) {
      // code is not reserved; check interface descriptor is as expected
      data.enforceInterface(getInterfaceDescriptor());
    } else { // reserved code; let Binder handle it first
      if (super.onTransact(code, data, reply, flags)) {
        // handled by Binder
        return true;
      }
    }
    return handleTransaction(code, data, reply, flags);
  }
}
