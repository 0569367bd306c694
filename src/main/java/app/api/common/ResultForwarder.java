/*
 * Adapts a ConnectionResultListener to the ServiceClient result-listener interface, passing every
 * result straight to the delegate's onConnectionFailed.
 */
package app.api.common;

import app.internal.ConnectionResultListener;
import play.availability.ResolvableResult;

final class ResultForwarder implements ServiceClient.ResultListener {
	final ConnectionResultListener delegate;

	ResultForwarder(ConnectionResultListener connectionResultListener) {
		this.delegate = connectionResultListener;
	}

	@Override
	public final void onResult(ResolvableResult result) {
		this.delegate.onConnectionFailed(result);
	}
}
