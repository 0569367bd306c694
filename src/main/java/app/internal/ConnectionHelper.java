/*
 * Connection callbacks extended with connect, which receives a result, its Api and an autoManage
 * flag.
 */
package app.internal;

import api.client.Api;
import api.client.GoogleApiClient;

import play.availability.ResolvableResult;

public interface ConnectionHelper extends GoogleApiClient.ConnectionCallbacks {

    void connect(ResolvableResult resolvableResult, Api api, boolean autoManage);
}
