/*
 * Formats a millisecond duration as compact units such as "1d2h3m4s5ms", leaving out zero units.
 * formatDuration reuses one static builder under its lock and returns a new string. appendDuration
 * writes into any builder the caller gives it.
 */
package location.internal;

import static android.text.format.DateUtils.DAY_IN_MILLIS;
import static android.text.format.DateUtils.HOUR_IN_MILLIS;
import static android.text.format.DateUtils.MINUTE_IN_MILLIS;
import static android.text.format.DateUtils.SECOND_IN_MILLIS;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class TimeFormatter {

    private static final SimpleDateFormat timestampFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.ROOT);
    private static final SimpleDateFormat timeOnlyFormat = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.ROOT);
    private static final StringBuilder sharedBuilder = new StringBuilder(33);

    public static String formatDuration(long millis) {
        StringBuilder sb = sharedBuilder;
        synchronized (sb) {
            // The builder is shared, so it is cleared under the lock before each use, and callers
            // take turns.
            sb.setLength(0);
            appendDuration(millis, sb);
            return sb.toString();
        }
    }

    public static StringBuilder appendDuration(long millis, StringBuilder sb) {
        // Without this case nothing would be appended, because every unit check below needs a
        // positive value.
        if (millis == 0) {
            sb.append("0s");
            return sb;
        }
        // Reserves 27 more characters up front. It is only a sizing hint.
        sb.ensureCapacity(sb.length() + 27);
        boolean wasMinValue = false;
        if (millis < 0) {
            sb.append("-");
            // Long.MIN_VALUE cannot be negated without overflow, so the day count uses
            // Long.MAX_VALUE and the flag fixes the remainder.
            if (millis != Long.MIN_VALUE) {millis = -millis;} 
            else {
                millis = Long.MAX_VALUE;
                wasMinValue = true;
            }
        }
        // Each step takes the whole units and keeps the remainder. For example, 90061001 gives 1d,
        // then 3661001 gives 1h, 61001 gives 1m, 1001 gives 1s and 1 gives 1ms, so the result is
        // "1d1h1m1s1ms".
        if (millis >= DAY_IN_MILLIS) {sb.append(millis / DAY_IN_MILLIS);sb.append("d");millis %= DAY_IN_MILLIS;}
        // Remainder of |Long.MIN_VALUE| after whole days, which cannot be computed by negation.
        if (wasMinValue) {millis = 25975808;}
        if (millis >= HOUR_IN_MILLIS) {sb.append(millis / HOUR_IN_MILLIS);sb.append("h");millis %= HOUR_IN_MILLIS;}
        if (millis >= MINUTE_IN_MILLIS) {sb.append(millis / MINUTE_IN_MILLIS);sb.append("m");millis %= MINUTE_IN_MILLIS;}
        if (millis >= SECOND_IN_MILLIS) {sb.append(millis / SECOND_IN_MILLIS);sb.append("s");millis %= SECOND_IN_MILLIS;}
        // Milliseconds are printed only when some are left, so 5000 gives "5s", not "5s0ms".
        if (millis > 0) {sb.append(millis);sb.append("ms");}
        return sb;
    }
}
