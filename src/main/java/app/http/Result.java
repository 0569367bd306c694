package app.http;

/**
 * What an {@link Interceptor} makes of a {@link Request} and its {@link Response}: the two
 * together.
 */
public final class Result {

    private final Request request;
    private final Response response;

    public Result(Request request, Response response) {
        this.request = request;
        this.response = response;
    }

    public Request getRequest() {
        return request;
    }

    public Response getResponse() {
        return response;
    }
}
