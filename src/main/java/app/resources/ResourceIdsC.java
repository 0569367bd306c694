/*
 * Eight int values, all sharing the high half 0x7F05, are assigned in a static initializer. Field
 * order is not value order: resId04 (0x7F050016) is larger than resId05 (0x7F050015).
 */
package app.resources;

public final class ResourceIdsC {

    public static final int resId00;
    public static final int resId01;
    public static final int resId02;
    public static final int resId03;
    public static final int resId04;
    public static final int resId05;
    public static final int resId06;
    public static final int resId07;

    static {
        resId00 = 0x7F050005;
        resId01 = 0x7F050006;
        resId02 = 0x7F050013;
        resId03 = 0x7F050014;
        resId04 = 0x7F050016;
        resId05 = 0x7F050015;
        resId06 = 0x7F050017;
        resId07 = 0x7F050018;
    }
}
