/*
 * Checked exception raised when a keep-screen-on request or query finds no activity set.
 */
package app.wakelock;

public final class NoForegroundActivityException extends Exception {

    public NoForegroundActivityException() {
        super("wakelock requires a foreground activity");
    }

}
