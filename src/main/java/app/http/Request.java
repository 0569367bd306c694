package app.http;

/**
 * A request handed to an {@link Interceptor}.
 */
public interface Request {

}
