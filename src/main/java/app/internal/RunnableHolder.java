/*
 * Mutable box holding one Runnable, which callers can set or replace.
 */
package app.internal;

public final class RunnableHolder {
    public Runnable runnable;
}
