// Stand-in for the service broker of the services app (com.google.android.gms), which
// these machines lack: what a client's bind of a start action gets back. It answers every
// getService call with the one service binder it was made with and the features that service offers.
package servicesapp;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.api.common.ConnectionInfo;
import app.api.common.GetServiceRequest;

import play.availability.Feature;

/**
 * Broker binder: transaction 46 carries the callbacks binder and a GetServiceRequest; the answer
 * goes to the callbacks' onServiceConnected (code 3) with status 0, the service and its features.
 */
public final class ServiceBrokerStandIn extends Binder {

    private static final String DESCRIPTOR = "com.google.android.gms.common.internal.IGmsServiceBroker";
    private static final String CALLBACKS = "com.google.android.gms.common.internal.IGmsCallbacks";
    private static final int GET_SERVICE = 46;
    private static final int ON_SERVICE_CONNECTED = 3;

    private final IBinder service;
    private final Feature[] features;

    public ServiceBrokerStandIn(IBinder service, Feature... features) {
        this.service = service;
        this.features = features;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != GET_SERVICE) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        IBinder callbacks = data.readStrongBinder();
        if (data.readInt() != 0) {
            GetServiceRequest.CREATOR.createFromParcel(data);
        }
        Parcel answer = Parcel.obtain();
        Parcel answerReply = Parcel.obtain();
        try {
            answer.writeInterfaceToken(CALLBACKS);
            answer.writeInt(0);
            answer.writeStrongBinder(service);
            answer.writeTypedObject(new ConnectionInfo(new Bundle(), features, null), 0);
            callbacks.transact(ON_SERVICE_CONNECTED, answer, answerReply, 0);
        } finally {
            answer.recycle();
            answerReply.recycle();
        }
        reply.writeNoException();
        return true;
    }
}
