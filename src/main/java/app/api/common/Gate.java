package app.api.common;

/**
 * Implementations decide whether to run; callers act on the returned boolean.
 */
public interface Gate {

	boolean tryExecute();

}
