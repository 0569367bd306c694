package app.http;

/**
 * What an {@link Interceptor} makes of a {@link Request} and its {@link Response}.
 */
public interface Result {

}
