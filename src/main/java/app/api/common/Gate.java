package app.api.common;

/**
 * Tells whether the client is connected.
 */
public interface Gate {

	boolean isConnected();

}
