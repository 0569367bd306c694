/*
 * Null-safe equality: true when both refer to the same object or when a.equals(b).
 */
package location.internal;

import javax.annotation.CheckForNull;

public final class Equality extends EmptyPlaceholder {
    public static boolean equal(@CheckForNull Object a, @CheckForNull Object b) {
        return ((a == b) || (a != null && a.equals(b)));
    }
}
