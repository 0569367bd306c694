/*
 * Holds a single int value, assigned once in the static initializer.
 */
package app.resources;

public final class ResourceIdsA {

    public static final int resId00;

    static {
        resId00 = 0x7F040000;
    }
}
