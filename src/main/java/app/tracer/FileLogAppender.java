/*
 * Buffers formatted log lines in memory and writes them to an hourly log file on a dedicated
 * HandlerThread. Callers on any thread go through writeLog and append. These add to the current
 * buffer and post message 1024 once it holds the configured number of chars. On the handler
 * thread, flushBuffer swaps the two buffers so callers keep appending to one while the other is
 * drained into the writer from obtainFileWriter. That writer is reopened whenever the config names
 * a different file, and each reopen also deletes expired log files in that directory.
 */
package app.tracer;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import openhttp.callback.DebugSettings;

public class FileLogAppender extends LogAppender implements Handler.Callback {

    private FileWriter writer;
    private Handler handler;
    private FileLogConfig config;
    private HandlerThread handlerThread;
    private volatile LogBuffer bufferA;
    private volatile LogBuffer bufferB;
    /**
     * currentBuffer and pendingBuffer each point to bufferA or bufferB, and swapBuffers changes
     * both under the object lock so they name different buffers.
     */
    private volatile LogBuffer currentBuffer;
    private volatile LogBuffer pendingBuffer;
    /**
     * Scratch array of getBufferSize() chars reused by every drain; only the handler thread
     * touches it.
     */
    private char[] charBuffer;
    private File logFile;
    private volatile boolean flushing = false;

    public FileLogAppender(int logLevel, boolean enabled, LogFormatter formatter, FileLogConfig config) {
        super(logLevel, enabled, formatter);
        setConfig(config);
        this.bufferA = new LogBuffer();
        this.bufferB = new LogBuffer();
        this.currentBuffer = this.bufferA;
        this.pendingBuffer = this.bufferB;
        this.charBuffer = new char[config.getBufferSize()];
        this.handlerThread = new HandlerThread(config.getPrefix(), config.getThreadPriority());
        this.handlerThread.start();
        // If no looper is available the handler stays null, and release then only quits the
        // thread.
        if (this.handlerThread.isAlive() && this.handlerThread.getLooper() != null) {
            this.handler = new Handler(this.handlerThread.getLooper(), this);
        }
    }

    public FileLogAppender(FileLogConfig config) {
        // Takes LogConfig.fileTraceLevel as the level mask and the shared LogFormatter.
        this(LogConfig.fileTraceLevel, true, LogFormatter.instance, config);
    }

    private void deleteExpiredLogs(File logFile) {
        File logWorkDir = logFile.getParentFile();
        if (logWorkDir != null && logWorkDir.exists() && logWorkDir.isDirectory()) {
            File[] logFiles = logWorkDir.listFiles();
            if (logFiles == null) {
                return;
            }
            for (File file : logFiles) {
                // isLogFile passes only 47-char names, so the substring below cannot go out of
                // range.
                if (isLogFile(file)) {
                    String logFileName = file.getName();
                    /*直接从fileName确认时间（yy.MM.dd.HH）*/
                    String fileDate = logFileName.substring(32, 43);
                    /*文件过期时间为3天（72个小时），测试开关打开时为1小时*/
                    long checkExpTime = System.currentTimeMillis() - (DebugSettings.testMode ? DateUtils.HOUR_IN_MILLIS : 3 * DateUtils.DAY_IN_MILLIS);
                    String expTimeDate = FileLogConfig.formatDate(checkExpTime);
                    // The stamp is fixed-width with the largest units first, so string order
                    // matches time order. A file stamped one hour before the cutoff stamp compares
                    // smaller and is deleted, while one stamped at the cutoff hour is kept.
                    if (expTimeDate.compareTo(fileDate) > 0) {
                        boolean deleteSuccess = file.delete();
                        SdkLogger.debug("FileTracer", "delete name=" + logFileName + ", success=" + deleteSuccess);
                    }
                }
            }
        }
    }

    /**
     * Called from any logging thread. The threshold is counted in chars, and each append at or
     * past it reschedules the flush, which scheduleFlush coalesces into one message.
     */
    private void append(String string) {
        this.currentBuffer.append(string);
        if (this.currentBuffer.size() >= getConfig().getBufferSize()) {
            scheduleFlush();
        }
    }

    /**
     * 判断是否为log文件
     */
    private boolean isLogFile(File logFile) {
        if (logFile == null) {
            return false;
        }
        String fileName = logFile.getName();
        SdkLogger.debug("FileTracer", "name=" + fileName);
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        /*文件名格式为com.tencent.mobileqq_connectSdk.yy.MM.dd.HH.log，长度为47*/
        if (fileName.length() != 47) {
            return false;
        }
        return fileName.startsWith("com.tencent.mobileqq_connectSdk.")
                && fileName.endsWith(".log");
    }

    /*日志写的时候的做法是：交换Buffer写文件；这样避免写文件时另外有线程写日志，影响了正在输出在文件里的日志*/
    private void flushBuffer() {
        // Only the handler thread flushes, which keeps the writer, charBuffer and logFile confined
        // to it; calls from other threads do nothing.
        if (Thread.currentThread() != this.handlerThread) {
            return;
        }
        /*避免重复刷新*/
        if (this.flushing) {
            return;
        }
        this.flushing = true;
        // After the swap, appends go to the other buffer while pendingBuffer is written out.
        swapBuffers();
        try {
            /*drainTo把流写入文件*/
            pendingBuffer.drainTo(obtainFileWriter(), this.charBuffer);
        } finally {
            // Runs even when the writer is null and drainTo writes nothing, so those lines are
            // discarded.
            pendingBuffer.clear();
        }
        this.flushing = false;
    }

    /**
     * getLogFile names the file by the current hour, so the first flush of a new hour gets a
     * different File, closes the old writer and opens the new one. Returns null when no path can
     * be built or opening fails; with writer null the next flush tries to open again.
     */
    private Writer obtainFileWriter() {
        File currentLogFile = getConfig().getLogFile();
        boolean resetFile = false;
        if (currentLogFile != null) {
            if (!currentLogFile.equals(this.logFile) || this.writer == null) {
                resetFile = true;
            }
            /*若新生成了新的log文件路径，则需重置*/
            if (resetFile) {
                this.logFile = currentLogFile;
                closeWriter();
                try {
                    // Append mode keeps what earlier flushes wrote when the same hour's file is
                    // reopened.
                    this.writer = new FileWriter(this.logFile, true);
                } catch (IOException e) {
                    this.writer = null;
                    SdkLogger.errorMessage("openSDK_LOG", "-->obtainFileWriter() app specific file permission denied");
                }
                /*打开新的log文件后，检测是否存在已过期的，若有，删除*/
                deleteExpiredLogs(currentLogFile);
            }
        }
        return this.writer;
    }

    private void swapBuffers() {
        LogBuffer temp;
        synchronized (this) {
            if (this.currentBuffer == this.bufferA) {
                this.currentBuffer = this.bufferB;
                temp = this.bufferA;
            } else {
                this.currentBuffer = this.bufferA;
                temp = this.bufferB;
            }
            this.pendingBuffer = temp;
        }
    }

    @Override
    protected void writeLog(int logLevel, Thread thread, long logTime, String logTag, String logContent, Throwable throwable) {
        LogFormatter format = getFormatter();
        append(format.format(logLevel, thread, logTime, logTag, logContent, throwable));
    }

    public void scheduleFlush() {
        // Replacing any queued 1024 message keeps at most one flush pending, however many appends
        // cross the threshold.
        if (this.handler.hasMessages(1024)) {
            this.handler.removeMessages(1024);
        }
        this.handler.sendEmptyMessage(1024);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1024) {
            flushBuffer();
        }
        return true;
    }

    /**
     * 关闭File文件流writer
     */
    private void closeWriter() {
        try {
            if (this.writer != null) {
                this.writer.flush();
                this.writer.close();
            }
        } catch (IOException e) {
            SdkLogger.error("openSDK_LOG", "-->closeAppSpecificFileWriter() exception:", e);
        }
    }

    /**
     * 释放日志相关资源
     */
    public void release() {
        // Closed on the handler thread after any queued flush, which quitSafely still delivers.
        if (this.handler != null) {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    closeWriter();
                }
            });
        }
        this.handlerThread.quitSafely();
    }

    public FileLogConfig getConfig() {
        return this.config;
    }

    public void setConfig(FileLogConfig config) {
        this.config = config;
    }

}
