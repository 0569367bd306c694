/*
 * Forwards entries to android.util.Log by level. The shared instance uses the default constructor,
 * so log() filters by LogConfig.defaultTraceLevel before writeLog runs.
 */
package app.tracer;

import android.util.Log;

/**
 * Logcat，根据log等级进行相应的log打印
 */
public final class LogcatAppender extends LogAppender {
    public static final LogcatAppender instance = new LogcatAppender();


    @Override
    protected void writeLog(int level, Thread thread, long time, String logTag, String logContent, Throwable throwable) {
        switch (level) {
            case 1:
                Log.v(logTag, logContent, throwable);
                return;
            case 2:
                Log.d(logTag, logContent, throwable);
                return;
            case 4:
                Log.i(logTag, logContent, throwable);
                return;
            case 8:
                Log.w(logTag, logContent, throwable);
                return;
            // Level 32 goes out as an error, and any other unlisted level prints nothing.
            case 16:
            case 32:
                Log.e(logTag, logContent, throwable);
                return;
            default:
                return;
        }
    }

}
