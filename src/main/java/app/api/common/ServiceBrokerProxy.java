/*
 * Client-side binder proxy that marshals a getService call, made of the callbacks binder plus an
 * optional request, into transaction 46 on the broker binder.
 */
package app.api.common;

import android.os.IBinder;
import android.os.Parcel;

final class ServiceBrokerProxy implements ServiceBroker {
	
	private final IBinder binder;

	ServiceBrokerProxy(IBinder binder) {
		this.binder = binder;
	}
	
	@Override
	public final void getService(Callbacks callbacks, GetServiceRequest getServiceRequest) {
		try {
			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
				data.writeStrongBinder(callbacks != null ? callbacks.asBinder() : null);
				// A leading 1 or 0 tells the receiver whether a request body follows.
				if(getServiceRequest != null) {
					data.writeInt(1);
					GetServiceRequestCreator.writeToParcel(getServiceRequest, data, 0);
				} else {
					data.writeInt(0);
				}
				this.binder.transact(46, data, reply, 0);
				// Rethrows any exception the remote side recorded in the reply.
				reply.readException();
			} finally {
				reply.recycle();
				data.recycle();
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public final IBinder asBinder() {
		return this.binder;
	}

	// Rethrows any throwable, including checked ones, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
