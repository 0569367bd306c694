package callback;

/**
 * Listener linked to a session registry entry.
 */
public interface Listener {
}
