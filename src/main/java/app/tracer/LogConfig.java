/*
 * Static defaults for the logging setup, read by SdkLogger when it builds the file appender and by
 * FileLogConfig for the log directory.
 */
package app.tracer;

import java.io.File;

import sdk.config.SdkConfig;

public class LogConfig {
    public static int flushIntervalDefault = 10000;
    /**
     * Log配置KEY
     */
    public static String blockCountKey = "debug.file.blockcount";
    public static String keepPeriodKey = "debug.file.keepperiod";
    public static String traceLevelKey = "debug.file.tracelevel";
    public static int keepHours = 24;
    /**
     * Log文件保存周期时长
     */
    public static long keepPeriodMillis = 7 * 24 * 60 * 60 * 1000;
    public static int defaultTraceLevel = 60;
    public static int fileTraceLevel = 60;
    /**
     * SdkLogger.initFileAppender passes this as the block count and blockSizeDefault as the buffer
     * size.
     */
    public static int bufferSizeDefault = 262144;
    public static int blockSizeDefault = 1024;
    public static String logDirPath = ("Tencent" + File.separator + "msflogs" + File.separator + "com" + File.separator + "tencent" + File.separator + "mobileqq" + File.separator);
    public static String logSuffix = ".log";
    /**
     * Log文件保存的相对目录
     */
    public static String logDir = SdkConfig.sdkDir + File.separator + "logs";
    public static long minSdcardFreeBytes = 8388608;
    public static String tag = "OpenSDK.Client.File.Tracer";
}
