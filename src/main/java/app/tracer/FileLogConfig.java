/*
 * Holds the settings that FileLogAppender reads and decides which file to log into. getLogFile
 * formats the current time as yy.MM.dd.HH and joins a fixed prefix, that stamp and .log under the
 * app files path plus LogConfig.logDir, so the returned path changes once each hour.
 * FileLogAppender takes the buffer size, thread priority and prefix from here at construction and
 * asks for the log file on each flush.
 */
package app.tracer;

import android.os.Process;
import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.threading.AppDirs;

public class FileLogConfig {
    private static SimpleDateFormat dateFormat = SdkUtils.DateFormats.newFormat("yy.MM.dd.HH");
    private File directory;
    private int blockCount;
    private int keepCount;
    private String prefix;
    private long flushIntervalMillis;
    private long keepPeriodMillis;
    private int bufferSize;
    private String suffix;
    private int threadPriority;

    public FileLogConfig(File directory, int keepCount, int blockCount, int bufferSize,
                         String prefix, long flushIntervalMillis, int threadPriority,
                         String suffix, long keepPeriodMillis) {
        // Defaults are written first; the setters then replace each with the matching argument,
        // unchecked.
        this.blockCount = Integer.MAX_VALUE;
        this.prefix = "Tracer.File";
        this.keepCount = Integer.MAX_VALUE;
        this.threadPriority = Process.THREAD_PRIORITY_BACKGROUND;
        this.bufferSize = 4096;
        this.flushIntervalMillis = 10000L;
        this.suffix = ".log";
        this.keepPeriodMillis = Long.MAX_VALUE;
        setDirectory(directory);
        setKeepCount(keepCount);
        setBlockCount(blockCount);
        setBufferSize(bufferSize);
        setPrefix(prefix);
        setFlushInterval(flushIntervalMillis);
        setThreadPriority(threadPriority);
        setSuffix(suffix);
        setKeepPeriodMillis(keepPeriodMillis);
    }

    /**
     * A new SimpleDateFormat per call means concurrent callers share no formatter. It uses the
     * default time zone, so hourly file changes follow local time.
     */
    public static String formatDate(long logTime) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(logTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yy.MM.dd.HH");
        return sdf.format(cal.getTime());
    }

    /**
     * 将时间转换为进行拼装的String
     */
    private String buildFileName(String date) {
        // The result is 47 chars: a 32-char prefix, the 11-char stamp and .log, which is the form
        // FileLogAppender.isLogFile accepts.
        return "com.tencent.mobileqq_connectSdk." + date + ".log";
    }

    private File getFileForTime(long time) {
        String roundedTime = formatDate(time);
        File logFile = null;
        String logFileName = buildFileName(roundedTime);
        String workdir = AppDirs.getAppFilesPath();
        // Gives null when the files path is empty or building the directory throws. The mkdirs
        // result is not checked, so a missing directory shows up only when the writer is opened.
        if (!TextUtils.isEmpty(workdir) && workdir != null) {
            try {
                File logWorkDir = new File(workdir, LogConfig.logDir);
                if (!logWorkDir.exists()) {
                    logWorkDir.mkdirs();
                }
                logFile = new File(logWorkDir, logFileName);
            } catch (Exception e) {
                SdkLogger.error("openSDK_LOG", "getWorkFile,get app specific file exception:", e);
            }
        }
        return logFile;
    }

    /**
     * 获取当前log文件路径
     */
    public File getLogFile() {
        // No caching: each call builds a new File from the current time.
        return getFileForTime(System.currentTimeMillis());
    }

    public void setDirectory(File directory) {
        this.directory = directory;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setFlushInterval(long flushIntervalMillis) {
        this.flushIntervalMillis = flushIntervalMillis;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setKeepPeriodMillis(long keepPeriodMillis) {
        this.keepPeriodMillis = keepPeriodMillis;
    }

    public void setKeepCount(int keepCount) {
        this.keepCount = keepCount;
    }

    public void setBlockCount(int blockCount) {
        this.blockCount = blockCount;
    }

    /**
     * FileLogAppender uses this both as the flush threshold and as the charBuffer length.
     */
    public int getBufferSize() {
        return this.bufferSize;
    }

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public int getThreadPriority() {
        return this.threadPriority;
    }

    public void setThreadPriority(int threadPriority) {
        this.threadPriority = threadPriority;
    }

    public String getPrefix() {
        return this.prefix;
    }

}
