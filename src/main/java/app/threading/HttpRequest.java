package app.threading;

/**
 * Kinds of outcome an HTTP request hands to its openhttp.callback.ErrorListener.
 */
public final class HttpRequest {

    private HttpRequest() {
    }

    /**
     * The result of a request.
     */
    public interface ResultListener {
    }

    /**
     * The status of a request.
     */
    public interface StatusListener {
    }
}
