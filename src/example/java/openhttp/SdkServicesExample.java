/*
 * Runs the SDK's HTTP, logging and reporting paths against a local ReportServer in a Robolectric
 * test. The context is handed to AppContextHolder and the server's base URL is stored in the SDK's
 * shared preferences before any request, so the config ConfigProvider builds points at that
 * server. Requests go to the server's /echo path. Log lines are read back from the dated file
 * under the files dir, and the two reports are taken from what the server recorded. The server is
 * stopped in finally, even when a step throws.
 */
package openhttp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.report.EventDispatcher;
import app.report.EventTracker;
import app.report.ReportServer;
import app.threading.AppConfig;
import app.threading.AppContextHolder;
import app.threading.ConfigProvider;
import app.tracer.FileLogConfig;
import app.tracer.LogAppender;
import app.tracer.LogConfig;
import app.tracer.SdkLogger;

/**
 * Does the app's part: hands over the context, points the SDK's fixed hosts at the loopback
 * stand-in server, makes each kind of request, logs a few lines, sends reports and prints what
 * came back, the log file's lines and what the server recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkServicesExample {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Gives the app a fixed version name on the shadow package info, for any code that reads
        // it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.1.0";
        AppContextHolder.setContext(app);
        ReportServer server = new ReportServer();
        // commit writes synchronously, so the URL is stored before getConfig reads the preferences
        // below.
        app.getSharedPreferences(ConfigProvider.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(AppConfig.KEY_BASE_URL, server.getBaseUrl()).commit();
        try {
            HttpService http = HttpService.getInstance();
            http.setConfig(ConfigProvider.getConfig(app, null));
            String url = server.getBaseUrl() + "/echo";
            Map<String, String> params = new HashMap<>();
            // The value holds a space, so the echoed body shows how it was encoded. The entry with
            // a null value shows how each request method handles null.
            params.put("name", "a b");
            params.put("dropped", null);
            Map<String, byte[]> files = new HashMap<>();
            files.put("note.txt", "file text".getBytes(StandardCharsets.UTF_8));
            // The same echo URL is hit with a raw query string, a parameter map for GET and POST,
            // and a multipart upload carrying one file.
            print("get(url, query)", http.get(url, "x=1"));
            print("get(url, params)", http.get(url, params));
            print("post", http.post(url, params));
            print("postWithFiles", http.postWithFiles(url, params, files));

            // The extra appender prints each content it receives, showing which lines reach it and
            // in what form.
            SdkLogger.getInstance().setAppender(new LogAppender() {
                @Override
                protected void writeLog(int level, Thread thread, long time, String tag, String content, Throwable t) {
                    System.out.println("extra appender got: " + content);
                }
            });
            SdkLogger.debug("Example", "debug: logcat only");
            SdkLogger.info("Example", "info: logcat and file");
            SdkLogger.warn("Example", "warn: openid=123 goes masked to the extra appender");
            // reset follows the three lines; the loop below then polls for the file.
            SdkLogger.reset();
            // The file name holds the current date formatted by FileLogConfig.formatDate, so it
            // matches only when built on the same day the lines were written.
            File log = new File(new File(app.getFilesDir(), LogConfig.logDir),
                    "com.tencent.mobileqq_connectSdk." + FileLogConfig.formatDate(System.currentTimeMillis()) + ".log");
            // Polls at most 100 times at 20 ms, about two seconds, until the file exists and holds
            // the warn line, since the file can lag behind the calls.
            for (int i = 0; i < 100 && !(log.exists() && new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains("warn:")); i++) {
                Thread.sleep(20);
            }
            System.out.println("log file " + log.getName() + ":");
            for (String line : Files.readAllLines(log.toPath(), StandardCharsets.UTF_8)) {
                System.out.println("  " + line);
            }

            EventTracker.getInstance().reportEvent("tpl1", "https://example.invalid/page", "group", "category", "action", "label");
            EventDispatcher.getInstance().report("1101_H5", android.os.SystemClock.elapsedRealtime(), 10L, 20L, 0, "detail", true);
            // Two reports were sent just above, so two are taken, each with 5000 passed as its
            // wait.
            for (int i = 0; i < 2; i++) {
                System.out.println("server recorded report: " + server.takeReport(5000));
            }
        } finally {
            server.stop();
        }
    }

    private static void print(String what, HttpResponse response) {
        System.out.println(what + " -> status " + response.getStatusCode() + ", error code " + response.getErrorCode()
                + ", length " + response.getDataLength() + ", body " + response.getBody());
    }
}
