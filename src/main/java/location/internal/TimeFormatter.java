package location.internal;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class TimeFormatter {

    private static final SimpleDateFormat timestampFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.ROOT);
    private static final SimpleDateFormat timeOnlyFormat = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.ROOT);
    /**
     * One builder is shared by all callers, so every use must hold its lock.
     */
    private static final StringBuilder sharedBuilder = new StringBuilder(33);

    public static String formatDuration(long d) {
        StringBuilder sb = sharedBuilder;
        // toString runs inside the lock, so the next caller's setLength(0) cannot change a result
        // that is still being read.
        synchronized (sb) {
            sb.setLength(0);
            appendDuration(d, sb);
            return sb.toString();
        }
    }

    /**
     * Appends d/h/m/s/ms parts, largest first, and omits zero parts. For example, 90061001 becomes
     * "1d1h1m1s1ms" and 60000 becomes "1m".
     */
    public static StringBuilder appendDuration(long j, StringBuilder sb) {
        if (j == 0) {
            sb.append("0s");
            return sb;
        }
        sb.ensureCapacity(sb.length() + 27);
        boolean magnitude = false;
        if (j < 0) {
            sb.append("-");
            // Negating Long.MIN_VALUE overflows back to itself, so MAX_VALUE is used for the day
            // count. Both give 106751991167 days.
            if (j != Long.MIN_VALUE) {j = -j;} 
            else {
                j = Long.MAX_VALUE;
                magnitude = true;
            }
        }
        if (j >= 86400000) {sb.append(j / 86400000);sb.append("d");j %= 86400000;}
        // Remainder of |Long.MIN_VALUE| after whole days, which cannot be computed by negation.
        if (magnitude) {j = 25975808;}
        if (j >= 3600000) {sb.append(j / 3600000);sb.append("h");j %= 3600000;}
        if (j >= 60000) {sb.append(j / 60000);sb.append("m");j %= 60000;}
        if (j >= 1000) {sb.append(j / 1000);sb.append("s");j %= 1000;}
        if (j > 0) {sb.append(j);sb.append("ms");}
        return sb;
    }
}
