/*
 * Binder interface with a single call that delivers a Status. The nested stub registers under a
 * fixed interface descriptor and handles transaction code 1. For that code it reads a Status
 * parcelable, calls enforceNoDataAvail on the remaining data, and passes the status to onStatus.
 * Any other code returns false and is left unhandled.
 */
package app.internal;

import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import rpc.core.InterfaceStub;
import location.internal.ParcelHelper;

public interface StatusCallback extends IInterface {
    abstract class StatusCallbackStub extends InterfaceStub implements StatusCallback {
        public StatusCallbackStub() {
            super("com.google.android.gms.common.api.internal.IStatusCallback");
        }

        @Override
        protected final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
            if(code == 1) {
                Status status = ParcelHelper.readParcelable(data, Status.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                this.onStatus(status);
                return true;
            }

            return false;
        }
    }

    void onStatus(Status status);
}
