package rpc.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Utility functions to help Binder proxies. */
public class RemoteProxy implements IInterface {

  private final IBinder remote;
  private final String descriptor;

  protected RemoteProxy(IBinder remote, String descriptor) {
    this.remote = remote;
    this.descriptor = descriptor;
  }

  /** Obtains a parcel with the interface token for this Binder endpoint written. */
  protected final Parcel obtainRequestParcel() {
    Parcel request = Parcel.obtain();
    request.writeInterfaceToken(descriptor);
    return request;
  }

  /**
   * Sends `request` to the Binder stub using `txnCode` and rethrows any exception written to the
   * reply.
   */
  protected final void transactAndCheck(int txnCode, Parcel request) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      // Synchronous call. It does not return until the stub has written the reply.
      remote.transact(txnCode, request, reply, 0 /* flags */);
      reply.readException();
    } finally {
      // Both parcels are recycled even on failure, so callers must not touch request afterwards.
      request.recycle();
      reply.recycle();
    }
  }

  /**
   * Sends `request` as a one-way transaction using `txnCode`. A `RemoteException` is rethrown
   * undeclared.
   */
  protected final void transactOneway(int txnCode, Parcel request) {
    try {
      try {
        // One-way call: there is no reply parcel, and it returns without waiting for the stub.
        remote.transact(txnCode, request, null /* reply */, IBinder.FLAG_ONEWAY);
      } finally {
        request.recycle();
      }
    } catch (Throwable thrown) {
      // The generic helper lets a checked RemoteException escape although this method declares
      // none. The throw keyword only satisfies the compiler.
      throw rethrowUnchecked(thrown);
    }
  }

  @Override
  public final IBinder asBinder() {
    return remote;
  }

  /** Rethrows {@code thrown} without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
