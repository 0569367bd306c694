package interceptor;

import app.http.Interceptor;
import app.http.Request;
import app.http.Response;
import app.http.Result;

import runtime.ConstructorMarker;

/**
 * Interceptor that hands each request and response on to the next interceptor, by default
 * {@link Interceptor#NO_OP}; when that one gives no result, the result is the request and the
 * response together.
 */
public final class DefaultInterceptor implements Interceptor {

    private final Interceptor next;

    public DefaultInterceptor(Interceptor next) {
        this.next = next;
    }

    // Bit 0 of the mask selects the default next interceptor instead of the given one.
    public DefaultInterceptor(Interceptor next, int mask, ConstructorMarker marker) {
        this((mask & 1) != 0 ? Interceptor.NO_OP : next);
    }

    @Override
    public Result intercept(Request request, Response response) {
        Result result = next.intercept(request, response);
        return result != null ? result : new Result(request, response);
    }
}
