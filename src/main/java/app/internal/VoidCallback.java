/*
 * Callback with no arguments and no result, invoked through call.
 */
package app.internal;

public interface VoidCallback {
    void call();
}
