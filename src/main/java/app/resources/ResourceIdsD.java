/*
 * Forty int values, resId00 through resId39, are blank finals, each assigned exactly once in the
 * static initializer, and all share the high half 0x7F03. Because they are assigned in a static
 * block, they are not compile-time constants. So they cannot serve as switch case labels or
 * annotation values, and changed values reach callers without recompiling those callers.
 */
package app.resources;

public final class ResourceIdsD {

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
    public static final int resId20;
    public static final int resId21;
    public static final int resId22;
    public static final int resId23;
    public static final int resId24;
    public static final int resId25;
    public static final int resId26;
    public static final int resId27;
    public static final int resId28;
    public static final int resId29;
    public static final int resId30;
    public static final int resId31;
    public static final int resId32;
    public static final int resId33;
    public static final int resId34;
    public static final int resId35;
    public static final int resId36;
    public static final int resId37;
    public static final int resId38;
    public static final int resId39;

    static {
        // resId00 holds 0x7F03001A, which is larger than the next several values, so index order
        // and numeric order differ from the start.
        resId00 = 0x7F03001A;
        resId01 = 0x7F030004;
        resId02 = 0x7F030005;

        // The blank lines only group assignments visually, and no field is skipped. Here too order
        // is mixed: resId05 (0x7F03000B) is larger than resId06 (0x7F03000A).
        resId03 = 0x7F030007;
        resId04 = 0x7F030009;
        resId05 = 0x7F03000B;
        resId06 = 0x7F03000A;
        resId07 = 0x7F03000C;

        resId08 = 0x7F03000E;
        resId09 = 0x7F03001E;
        resId10 = 0x7F030021;
        resId11 = 0x7F030022;
        resId12 = 0x7F03002C;
        resId13 = 0x7F03002B;
        resId14 = 0x7F03002D;

        resId15 = 0x7F030040;
        // The values spread wider from here on. resId16 is 0x7F0300B1, while resId17 drops back to
        // 0x7F030096, so code must not assume ascending IDs.
        resId16 = 0x7F0300B1;
        resId17 = 0x7F030096;
        resId18 = 0x7F0300BC;
        resId19 = 0x7F0300FA;
        resId20 = 0x7F0300F6;
        resId21 = 0x7F0300F4;
        resId22 = 0x7F0300F8;
        resId23 = 0x7F0300F9;
        resId24 = 0x7F03017A;
        resId25 = 0x7F03012C;
        resId26 = 0x7F030194;
        resId27 = 0x7F030234;
        resId28 = 0x7F03019A;
        resId29 = 0x7F0302C2;
        resId30 = 0x7F0302C3;
        resId31 = 0x7F0303AA;
        resId32 = 0x7F030366;
        resId33 = 0x7F03038D;
        resId34 = 0x7F03038F;
        resId35 = 0x7F0303AD;
        resId36 = 0x7F0303DA;
        // resId37 (0x7F0304A1) and resId39 (0x7F0304A2) are adjacent values, yet resId38
        // (0x7F030462) sits between them in field order.
        resId37 = 0x7F0304A1;
        resId38 = 0x7F030462;
        resId39 = 0x7F0304A2;
    }
}
