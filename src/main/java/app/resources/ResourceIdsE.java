/*
 * Twenty int values, all sharing the high half 0x7F0B, are assigned in the static initializer. So
 * they are not compile-time constants, and callers read them at runtime. Values are not sorted by
 * field index: resId00 is 0x7F0B000F, which is above most of the entries that follow.
 */
package app.resources;

public final class ResourceIdsE {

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
    public static final int resId15;
    public static final int resId16;
    public static final int resId17;
    public static final int resId18;
    public static final int resId19;

    static {
        resId00 = 0x7F0B000F;
        resId01 = 0x7F0B0000;
        resId02 = 0x7F0B0002;
        resId03 = 0x7F0B0003;
        resId04 = 0x7F0B0005;
        resId05 = 0x7F0B000C;
        resId06 = 0x7F0B000B;
        resId07 = 0x7F0B000D;
        resId08 = 0x7F0B000E;
        resId09 = 0x7F0B0010;
        resId10 = 0x7F0B0011;
        resId11 = 0x7F0B0012;
        // resId12 (0x7F0B0015) and resId13 (0x7F0B0013) are out of numeric order relative to their
        // field indexes.
        resId12 = 0x7F0B0015;
        resId13 = 0x7F0B0013;
        resId14 = 0x7F0B0016;
        resId15 = 0x7F0B0017;
        resId16 = 0x7F0B0019;
        resId17 = 0x7F0B0018;
        resId18 = 0x7F0B001B;
        // resId19 (0x7F0B0075) lies far above the rest, which all fall between 0x7F0B0000 and
        // 0x7F0B001B.
        resId19 = 0x7F0B0075;
    }
}
