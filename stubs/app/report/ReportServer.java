// Stand-in for the SDK's report server and the other HTTP hosts the SDK calls, which cannot be had
// here: a loopback server (127.0.0.1, a free port) that answers every GET, POST and multipart
// request with what it received, and records the reports posted to /report. The setting
// app.threading.AppConfig.KEY_BASE_URL (= getBaseUrl()) points the fixed URLs at it.
package app.report;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The loopback server that stands in for the report server at EventDispatcher.REPORT_URL.
 */
public final class ReportServer {

    private final HttpServer server;

    private final LinkedBlockingQueue<Map<String, String>> reports = new LinkedBlockingQueue<>();

    /**
     * Starts the server on a free loopback port.
     */
    public ReportServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /**
     * "http://127.0.0.1:port", the value for the base URL setting.
     */
    public String getBaseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    /**
     * The form fields of the next report received, waiting up to timeoutMillis; null if none came.
     */
    public Map<String, String> takeReport(long timeoutMillis) throws InterruptedException {
        return reports.poll(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Answers {"ret":0, "method", "path", "query", "user_agent", "content_type", "body"}.
     */
    private void answer(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[4096];
        for (int count; (count = in.read(buffer)) != -1; ) {
            received.write(buffer, 0, count);
        }
        String body = new String(received.toByteArray(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        if ("/report".equals(path)) {
            reports.add(parseForm(body));
        }
        JSONObject echo = new JSONObject();
        try {
            echo.put("ret", 0)
                    .put("method", exchange.getRequestMethod())
                    .put("path", path)
                    .put("query", exchange.getRequestURI().getRawQuery())
                    .put("user_agent", exchange.getRequestHeaders().getFirst("User-Agent"))
                    .put("content_type", exchange.getRequestHeaders().getFirst("Content-Type"))
                    .put("body", body);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] out = echo.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> parseForm(String form) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }
}
