package rpc.stub;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Extendable proxy. */
public class RemoteCaller implements IInterface {

    private final IBinder remote;
    private final String descriptor;

    protected RemoteCaller(IBinder remote, String interfaceName) {
        this.remote = remote;
        this.descriptor = interfaceName;
    }

    /** Sends `parcel` using `code` and returns the reply, which the caller must recycle. */
    protected final Parcel transactAndRead(int code, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, parcel, reply, 0 /* flags */);
            reply.readException();
        } catch (RuntimeException caught) {
            // A runtime exception, including one rethrown by readException, recycles the reply
            // before propagating.
            reply.recycle();
            throw caught;
        } finally {
            // The request is recycled on every path, so callers must not reuse it.
            parcel.recycle();
        }
        // The returned reply is positioned past the exception header, ready for reading results.
        return reply;
    }

    /** Obtains a parcel containing the interface descriptor. */
    protected final Parcel obtainRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }
}
