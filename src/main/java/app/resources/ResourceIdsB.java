/*
 * Fifteen int values, all sharing the high half 0x7F06, are assigned in the static initializer.
 * Because of this they are not compile-time constants, and callers read them at runtime rather
 * than inlining them.
 */
package app.resources;

public final class ResourceIdsB {

    public static final int resId00;
    public static final int resId01;
    public static final int resId02;
    public static final int resId03;
    public static final int resId04;
    public static final int resId05;
    public static final int resId06;
    public static final int resId07;
    public static final int resId08;
    public static final int resId09;
    public static final int resId10;
    public static final int resId11;
    public static final int resId12;
    public static final int resId13;
    public static final int resId14;

    static {
        resId00 = 0x7F06003B;
        resId01 = 0x7F060009;
        resId02 = 0x7F06000A;
        resId03 = 0x7F060016;
        resId04 = 0x7F060017;
        // Field order does not sort the values: resId05 is 0x7F06002A, while resId06 is
        // 0x7F060029.
        resId05 = 0x7F06002A;
        resId06 = 0x7F060029;
        resId07 = 0x7F060036;
        resId08 = 0x7F060037;
        resId09 = 0x7F06003C;
        resId10 = 0x7F06003D;
        resId11 = 0x7F060304;
        resId12 = 0x7F060307;
        resId13 = 0x7F060305;
        resId14 = 0x7F060308;
    }
}
