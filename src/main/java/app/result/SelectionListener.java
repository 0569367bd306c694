package app.result;

import outcome.Outcome;

/**
 * Listener that can be asked to select or deselect a payload.
 */
public interface SelectionListener<R> {

    /**
     * Returns the outcome associated with this listener.
     * 
     * @return the Outcome instance.
     */
    Outcome outcome();

    /**
     * Tries to select the given payload.
     * 
     * @param payload
     *            the payload to select.
     * @param evidence
     *            the value accompanying the selection.
     * @return whether the payload was selected.
     */
    boolean select(Object payload, Object evidence);

    /**
     * Deselects the given payload.
     * 
     * @param payload
     *            the payload to deselect.
     */
    void deselect(Object payload);
}
