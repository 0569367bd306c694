/*
 * Robolectric tests for SdkLogger's file output, its expiry of old hourly log files, and an extra
 * LogAppender. Logs go into an hourly file under the app's files directory, written by a thread
 * named LogConfig.tag. SdkLogger.reset releases the current logger, whose final flush writes what
 * it buffered, so tests reset and then poll the file with await. setUp records how much earlier
 * loggers already wrote, so each test checks only its own output. tearDown clears test mode and
 * the extra appender so that neither leaks into later tests.
 */
package app.tracer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.threading.AppContextHolder;
import openhttp.callback.DebugSettings;

@RunWith(RobolectricTestRunner.class)
public class SdkLoggerTest {

    /**
     * Milliseconds in one hour, used to backdate the expired files.
     */
    private static final long HOUR = 3600000L;

    private File logDir;
    private File currentLog;
    /** Length of what released loggers wrote before the test. */
    private int logged;

    @Before
    public void setUp() throws Exception {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication());
        // A fresh logger: a released one's last flush logs too (and so starts the next logger with
        // its header), so wait for their threads to end; twice, so that no earlier test's flush
        // still runs at the same time.
        for (int round = 0; round < 2; round++) {
            SdkLogger.getInstance();
            List<Thread> released = new ArrayList<>();
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                // Logger threads are recognised only by their name, LogConfig.tag.
                if (thread.getName().equals(LogConfig.tag)) {
                    released.add(thread);
                }
            }
            SdkLogger.reset();
            for (Thread thread : released) {
                // Waits at most 5 s per thread, so a thread that never ends cannot hold up the
                // setup indefinitely.
                thread.join(5000);
            }
        }
        logDir = new File(RuntimeEnvironment.getApplication().getFilesDir(), LogConfig.logDir);
        // The file for the current hour, named from the formatted date; every read in a test goes
        // to it.
        currentLog = logFile(System.currentTimeMillis());
        logged = readLog().length();
    }

    @After
    public void tearDown() {
        DebugSettings.testMode = false;
        SdkLogger.getInstance().setAppender(null);
    }

    private File logFile(long time) {
        return new File(logDir, "com.tencent.mobileqq_connectSdk." + FileLogConfig.formatDate(time) + ".log");
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        // Polls every 20 ms for up to 5 s, then checks once more so the assertion reflects the
        // final state.
        while (!condition.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }

    private String readLog() throws Exception {
        // A missing file reads as empty, so logged is 0 before the first write.
        return currentLog.exists() ? new String(Files.readAllBytes(currentLog.toPath()), StandardCharsets.UTF_8) : "";
    }

    @Test
    public void infoAndAboveGoToTheHourlyFileUnderTheAppInfoHeader() throws Exception {
        SdkLogger.debug("T", "debug line");
        SdkLogger.info("T", "info line");
        SdkLogger.errorMessage("T", "error line");
        SdkLogger.reset();
        await(() -> readLog().contains("error line"));

        // Skipping what earlier loggers wrote leaves this logger's output, which begins with a
        // header line starting "A/".
        String log = readLog().substring(logged);
        assertTrue(log, log.startsWith("A/"));
        String header = log.substring(0, log.indexOf('\n'));
        assertTrue(header, header.contains("PACKAGE_NAME:" + RuntimeEnvironment.getApplication().getPackageName()));
        assertTrue(header, header.endsWith("SDK_VERSION:3.5.14.lite"));
        // Equal first and last index of PACKAGE_NAME means the header was written only once.
        assertEquals(log, log.indexOf("PACKAGE_NAME"), log.lastIndexOf("PACKAGE_NAME"));
        assertTrue(log, log.contains("[T] info line"));
        // The debug line is absent from the file, and the first logcat entry for the tag is the
        // info line.
        assertFalse(log, log.contains("debug line"));
        assertEquals("info line", ShadowLog.getLogsForTag("T").get(0).msg);
    }

    @Test
    public void openingALogFileDeletesExpiredOnes() throws Exception {
        long now = System.currentTimeMillis();
        logDir.mkdirs();
        // 96 hours old must be gone once the next file is opened, while 24 hours old is kept, so
        // the default retention lies between the two.
        File fourDaysOld = logFile(now - 96 * HOUR);
        File oneDayOld = logFile(now - 24 * HOUR);
        assertTrue(fourDaysOld.createNewFile() && oneDayOld.createNewFile());

        SdkLogger.info("T", "first");
        SdkLogger.reset();
        await(() -> !fourDaysOld.exists() && readLog().contains("first"));
        assertTrue(oneDayOld.exists());

        // Test mode keeps files for one hour only.
        DebugSettings.testMode = true;
        // With test mode on, the next opened file sweeps out the 24-hour-old file but keeps the
        // current one.
        SdkLogger.info("T", "second");
        SdkLogger.reset();
        await(() -> !oneDayOld.exists() && readLog().contains("second"));
        assertTrue(currentLog.exists());
    }

    @Test
    public void extraAppenderGetsMessagesWithTokensMasked() throws Exception {
        final List<String> received = new ArrayList<>();
        SdkLogger.getInstance().setAppender(new LogAppender() {
            @Override
            protected void writeLog(int level, Thread thread, long time, String tag, String content, Throwable t) {
                received.add(content);
            }
        });
        // The appender gets a message containing access_token replaced entirely by xxxxxx, while
        // plain text passes unchanged. Both are read right after logging, so delivery to the
        // appender is synchronous.
        SdkLogger.info("T", "url?access_token=SECRET&x=1");
        SdkLogger.warn("T", "plain text");
        assertEquals("[xxxxxx, plain text]", received.toString());

        SdkLogger.reset();
        await(() -> readLog().contains("plain text"));
        // The masking applies to the appender only; the file keeps the original text.
        assertTrue(readLog().contains("access_token=SECRET"));
    }
}
