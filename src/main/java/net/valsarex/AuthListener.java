package net.valsarex;

/**
 * Gives an auth dialog the URL of the session it signs in to.
 */
public interface AuthListener {
	String getSessionUrl();
}
