package app.http;

/**
 * The response of a {@link Call}.
 */
public interface Response {

}
