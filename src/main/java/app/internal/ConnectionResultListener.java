/*
 * Single-method listener that receives the result of a failed connection attempt.
 */
package app.internal;

import play.availability.ResolvableResult;

public interface ConnectionResultListener {
    void onConnectionFailed(ResolvableResult result);
}
