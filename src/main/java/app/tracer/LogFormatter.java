/*
 * Turns one log entry into a text line. The line holds a level letter, a slash and the local date
 * and time with three-digit milliseconds. The thread name and tag follow in brackets, then the
 * message and a newline, and the stack trace when a throwable is given.
 */
package app.tracer;

import android.text.format.Time;
import android.util.Log;

public final class LogFormatter {
    public static final LogFormatter instance = new LogFormatter();

    /**
     * Only exact single-bit levels get a letter; a combined value such as 3 prints "-".
     */
    public final String levelName(int level) {
        switch (level) {
            case 1:
                return "V";
            case 2:
                return "D";
            case 4:
                return "I";
            case 8:
                return "W";
            case 16:
                return "E";
            case 32:
                return "A";
            default:
                return "-";
        }
    }

    public String format(int loglevel, Thread thread, long logTime, String tag, String content, Throwable throwable) {
        // The time format stops at seconds, so the millisecond part is taken from logTime
        // directly.
        long milliSeconds = logTime % 1000;
        Time time = new Time();
        time.set(logTime);
        StringBuilder sb = new StringBuilder();
        sb.append(levelName(loglevel)).append('/').append(time.format("%Y-%m-%d %H:%M:%S")).append('.');
        // Pads to three digits: 7 becomes 007, 45 becomes 045, and 123 stays.
        if (milliSeconds < 10) {
            sb.append("00");
        } else if (milliSeconds < 100) {
            sb.append('0');
        }
        sb.append(milliSeconds).append(' ');
        sb.append('[').append(thread == null ? "N/A" : thread.getName()).append(']');
        sb.append('[').append(tag).append(']').append(' ');
        sb.append(content).append('\n');
        if (throwable != null) {
            sb.append("* Exception : \n");
            sb.append(Log.getStackTraceString(throwable));
            sb.append('\n');
        }
        return sb.toString();
    }
}
