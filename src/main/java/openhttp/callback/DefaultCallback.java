package openhttp.callback;

/**
 * Base callback without behaviour of its own.
 */
public abstract class DefaultCallback implements RequestCallback {

}
