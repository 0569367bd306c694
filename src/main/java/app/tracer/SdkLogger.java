/*
 * Static front end for SDK logging, backed by one lazily built instance. Each level method calls
 * write. write sends the entry to logcat, to the FileLogAppender when the level is in
 * LogConfig.fileTraceLevel, and to an optional extra appender with sanitized text. getInstance
 * builds the file appender from LogConfig values and the directory picked by getLogFile. reset
 * releases it and drops the instance so the next call builds a new one.
 */
package app.tracer;

import android.os.Environment;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

import app.threading.AppContextHolder;

public class SdkLogger {

    public static SdkLogger instance;
    /**
     * Set once an instance is built and cleared after the first write that finds non-empty app
     * info, so that line is logged once per instance.
     */
    private static boolean initialized = false;
    protected FileLogAppender fileAppender;
    private LogAppender appender;

    private SdkLogger() {
        appender = null;
        fileAppender = null;
    }

    public static final void error(String logTag, String msg, Throwable throwable) {
        getInstance().write(16, logTag, msg, throwable);
    }

    /**
     * 获取log文件路径
     */
    protected static File getLogFile() {
        File logFile = null;
        boolean canUseSdcard = false;
        String logPath = LogConfig.logDirPath;
        try {
            SdkUtils.SpaceInfo space = SdkUtils.ExternalStorage.getSpaceInfo();
            if (space != null) {
                // The sdcard is chosen only when it has more than minSdcardFreeBytes (8 MiB) free.
                // An unmounted card gives null info and falls back to the app files directory.
                canUseSdcard = space.getAvailableBytes() > LogConfig.minSdcardFreeBytes;
            }
            /*外部存储空间足够时使用sdcard，否则使用应用内部目录*/
            if (canUseSdcard) {
                File sdcard = Environment.getExternalStorageDirectory();
                logFile = new File(sdcard, logPath);
            } else {
                logFile = new File(AppContextHolder.getFilesDir(), logPath);
            }
        } catch (Throwable e) {
            // When reached from initFileAppender, error() gets the instance still under
            // construction; its fileAppender is null, so the message goes to logcat only.
            error("openSDK_LOG", "getLogFilePath:", e);
        }
        return logFile;
    }

    public static SdkLogger getInstance() {
        // initFileAppender runs under the lock before initialized is set, so anything logged
        // during it does not trigger the app info line.
        if (instance == null) {
            synchronized (SdkLogger.class) {
                if (instance == null) {
                    instance = new SdkLogger();
                    instance.initFileAppender();
                    initialized = true;
                }
            }
        }
        return instance;
    }

    public static final void warn(String logTag, String msg) {
        getInstance().write(8, logTag, msg, null);
    }

    public static final void info(String logTag, String msg) {
        getInstance().write(4, logTag, msg, null);
    }

    public static final void infoWithThrowable(String logTag, String msg, Throwable throwable) {
        getInstance().write(4, logTag, msg, throwable);
    }

    /**
     * Any token keyword anywhere in the text replaces the whole message, so "request has
     * access_token" becomes "xxxxxx"; null or empty becomes "".
     */
    private String sanitize(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return "";
        }
        boolean keywordPresent = SdkUtils.containsAuthToken(msg);
        return keywordPresent ? "xxxxxx" : msg;
    }

    public static final void verbose(String logTag, String msg) {
        getInstance().write(1, logTag, msg, null);
    }

    private void initFileAppender() {
        File logFile = getLogFile();
        int keepCount = LogConfig.keepHours;
        // Arguments are positional: bufferSize gets LogConfig.blockSizeDefault (1024). The
        // appender therefore flushes once 1024 chars are buffered and drains through a 1024-char
        // array.
        int blockCount = LogConfig.bufferSizeDefault;
        int bufferSize = LogConfig.blockSizeDefault;
        String filePrefix = LogConfig.tag;
        int flushInterval = LogConfig.flushIntervalDefault;
        int threadPriority = Process.THREAD_PRIORITY_BACKGROUND;
        FileLogConfig config = new FileLogConfig(logFile, keepCount, blockCount, bufferSize,
                filePrefix, flushInterval, threadPriority,
                LogConfig.logSuffix, LogConfig.keepPeriodMillis);
        this.fileAppender = new FileLogAppender(config);
    }

    protected void write(int logLevel, String logTag, String logContent, Throwable throwable) {
        /*第一次初始化*/
        if (initialized) {
            String infoStr = AppContextHolder.getAppInfo();
            // If app info is still empty, initialized stays true and the next write tries again.
            if (!TextUtils.isEmpty(infoStr)) {
                infoStr += " SDK_VERSION:3.5.14.lite";
                if (this.fileAppender == null) {
                    return;
                }
                // Level 32 passes any mask containing that bit, so the info line gets through both
                // appenders' default masks.
                LogcatAppender.instance.log(32, Thread.currentThread(), System.currentTimeMillis(), "openSDK_LOG", infoStr, null);
                this.fileAppender.log(32, Thread.currentThread(), System.currentTimeMillis(), "openSDK_LOG", infoStr, null);
                initialized = false;
            }
        }
        LogcatAppender.instance.log(logLevel, Thread.currentThread(), System.currentTimeMillis(), logTag, logContent, throwable);
        // With fileTraceLevel 60 (32|16|8|4), only info and above reach the file; verbose and
        // debug do not.
        if (SdkUtils.Flags.hasFlag(LogConfig.fileTraceLevel, logLevel)) {
            if (this.fileAppender == null) {
                return;
            }
            this.fileAppender.log(logLevel, Thread.currentThread(), System.currentTimeMillis(), logTag, logContent, throwable);
        }
        if (this.appender != null) {
            try {
                // Only this appender receives sanitized text; logcat and the file appender above
                // get logContent as passed.
                String filteredContent = sanitize(logContent);
                this.appender.log(logLevel, Thread.currentThread(), System.currentTimeMillis(), logTag, filteredContent, throwable);
            } catch (Exception e) {
                // An exception from the extra appender is reported to logcat and does not escape
                // write.
                Log.e(logTag, "Exception", e);
            }
        }
    }

    /**
     * Sets the extra appender, which gets each message with token texts masked; null removes it.
     */
    public void setAppender(LogAppender appender) {
        this.appender = appender;
    }

    public static final void debug(String logTag, String msg) {
        getInstance().write(2, logTag, msg, null);
    }

    public static final void debugWithThrowable(String logTag, String msg, Throwable throwable) {
        getInstance().write(2, logTag, msg, throwable);
    }

    public static final void errorMessage(String logTag, String msg) {
        getInstance().write(16, logTag, msg, null);
    }

    protected void release() {
        if (this.fileAppender == null) {
        } else {
            // A flush is queued, then the writer is closed and the handler thread stopped after it.
            // The field is cleared so later writes return before the file.
            this.fileAppender.scheduleFlush();
            this.fileAppender.release();
            this.fileAppender = null;
        }
    }

    public static void reset() {
        synchronized (SdkLogger.class) {
            // getInstance() builds a logger first if none exists, so after reset instance is null
            // and any file appender has been released.
            getInstance().release();
            if (instance != null) {
                instance = null;
            }
        }
    }

}
