/*
 * Binder stub that unpacks incoming transactions on the callbacks interface and forwards each to
 * the matching Callbacks method that a subclass implements.
 */
package app.api.common;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import rpc.stub.BinderStub;
import location.internal.ParcelHelper;

public abstract class CallbacksStub extends BinderStub implements Callbacks {

	public CallbacksStub() {
		super("com.google.android.gms.common.internal.IGmsCallbacks");
	}

	@Override
	protected final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
		switch (code) {
		case 1:
			int statusCode = data.readInt();
			IBinder service = data.readStrongBinder();
			Bundle params = ParcelHelper.readParcelable(data, Bundle.CREATOR);
			// This runs after the last expected field is read and before the callback is invoked.
			ParcelHelper.enforceNoDataAvail(data);
			this.onPostInitComplete(statusCode, service, params);
			break;
		case 2:
			int statusCode2 = data.readInt();
			Bundle extras = ParcelHelper.readParcelable(data, Bundle.CREATOR);
			ParcelHelper.enforceNoDataAvail(data);
			this.onStatus(statusCode2, extras);
			break;
		case 3:
			int statusCode3 = data.readInt();
			IBinder service2 = data.readStrongBinder();
			ConnectionInfo connectionInfo = ParcelHelper.readParcelable(data, ConnectionInfo.CREATOR);
			ParcelHelper.enforceNoDataAvail(data);
			this.onServiceConnected(statusCode3, service2, connectionInfo);
			break;
		// Unknown codes return false without writing a reply, leaving them unhandled by this stub.
		default:
			return false;
		}

		// Only handled codes reach here, and the empty exception header tells the caller the call
		// completed.
		reply.writeNoException();
		return true;
	}
}
