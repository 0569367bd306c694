/*
 * Base class for log sinks: log passes an entry to the subclass's writeLog only while the appender
 * is enabled and every bit of the level is set in its mask.
 */
package app.tracer;

public abstract class LogAppender {
    private volatile boolean enabled;
    private LogFormatter formatter;
    private volatile int level;

    public LogAppender() {
        this(LogConfig.defaultTraceLevel, true, LogFormatter.instance);
    }

    public LogAppender(int level, boolean enabled, LogFormatter formatter) {
        // Defaults are assigned first and then overwritten by the arguments, so a null formatter
        // passed in replaces the default.
        this.level = LogConfig.defaultTraceLevel;
        this.enabled = true;
        this.formatter = LogFormatter.instance;
        setLevel(level);
        setEnabled(enabled);
        setFormatter(formatter);
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void log(int level, Thread thread, long time, String logTag, String logContent, Throwable throwable) {
        if (isEnabled()) {
            // With a mask of 12, for example, only levels 4 and 8 pass; levels are single-bit
            // flags tested by SdkUtils.Flags.hasFlag.
            if (SdkUtils.Flags.hasFlag(this.level, level)) {
                writeLog(level, thread, time, logTag, logContent, throwable);
            }
        }
    }

    protected abstract void writeLog(int level, Thread thread, long time, String logTag, String logContent, Throwable throwable);

    public void setFormatter(LogFormatter formatter) {
        this.formatter = formatter;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public LogFormatter getFormatter() {
        return this.formatter;
    }
}
