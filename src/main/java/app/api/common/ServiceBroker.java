package app.api.common;

import android.os.IInterface;

/**
 * Binder interface of the service broker: hands out a service for a request, answering through
 * the callbacks.
 */
public interface ServiceBroker extends IInterface {

  void getService(Callbacks callbacks, GetServiceRequest getServiceRequest);
}
