/*
 * Client-side Binder proxy base. Subclasses build a request with obtainRequestParcel, which writes
 * the interface token the stub checks, and then send it with transactAndRead or transactOneway.
 * Both send methods recycle the request parcel, and asBinder exposes the remote object.
 */
package location.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Base class for Binder proxies. */
public class SettingsProxy implements IInterface {

  private final IBinder remote;
  private final String interfaceName;

  protected SettingsProxy(IBinder remote, String interfaceName) {
    this.remote = remote;
    this.interfaceName = interfaceName;
  }

  protected final Parcel obtainRequestParcel() {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken(interfaceName);
    return data;
  }

  /**
   * The returned reply belongs to the caller, who must recycle it. On a RuntimeException,
   * including one rethrown by readException, the reply is recycled here before the exception
   * propagates.
   */
  protected final Parcel transactAndRead(int code, Parcel parcel) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      remote.transact(code, parcel, reply, 0 /* flags */);
      reply.readException();
    } catch (RuntimeException caught) {
      reply.recycle();
      throw caught;
    } finally {
      parcel.recycle();
    }
    return reply;
  }

  /**
   * Sends with flags 0 and waits for the reply, rethrowing any exception written to it; the
   * request and reply parcels are both recycled on every path.
   */
  protected final void transactOneway(int code, Parcel parcel) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      remote.transact(code, parcel, reply, 0);
      reply.readException();
    } finally {
      parcel.recycle();
      reply.recycle();
    }
  }

  @Override
  public final IBinder asBinder() {
    return remote;
  }
}
