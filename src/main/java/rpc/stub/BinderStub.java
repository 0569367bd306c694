package rpc.stub;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Base class for Binder stubs. */
public class BinderStub extends Binder implements IInterface {

    protected BinderStub(String interfaceName) {
        this.attachInterface(this, interfaceName);
    }

    /**
     * Returning false reports the code as unhandled. Subclasses override this to handle their own
     * codes.
     */
    protected boolean handleTransaction(int txnCode, Parcel request, Parcel reply, int flags) {
        return false;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Non-system codes without the matching interface token are rejected before they reach
        // handleTransaction.
        if (code <= IBinder.LAST_CALL_TRANSACTION) {
            // code is not reserved; check interface descriptor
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
