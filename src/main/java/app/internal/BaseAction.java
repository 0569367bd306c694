/*
 * Abstract action whose subclasses supply the work that execute performs.
 */
package app.internal;

public abstract class BaseAction {
/**
     * Runs operation
     */
    public abstract void execute();
}
