package app.http;

/**
 * A cloneable call that yields a {@link Response}.
 */
public interface Call extends Cloneable {
	/**
	 * Extending Cloneable does not declare clone(); implementers must expose it themselves.
	 */
	abstract Response request();
}
