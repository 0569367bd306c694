/*
 * Sends GET, form POST and multipart POST over HttpURLConnection. open sets the timeouts and
 * User-Agent; get reads straight away, while both POSTs build their whole body in memory and pass
 * it with its content type to send. read turns the status and body into a SimpleHttpResponse, and
 * every connection is disconnected in a finally block, whether reading succeeds or throws.
 * Timeouts are read as each connection opens, so setTimeouts affects only requests opened after
 * it.
 */
package openhttp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

/**
 * {@link HttpSettings} over HttpURLConnection, for apps without OkHttp. Until setTimeouts is
 * called it allows 15 s to connect and 30 s on the socket.
 */
public class UrlConnectionRequester implements HttpSettings {

    private final String userAgent;

    /**
     * Volatile so a setTimeouts call on one thread is seen when another thread opens its next
     * connection.
     */
    private volatile int connectTimeout = 15 * 1000;

    private volatile int socketTimeout = 30 * 1000;

    public UrlConnectionRequester(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * url with an encoded query string appended after '?' (or '&' when url has a query already).
     */
    static String withQuery(String url, String queryString) {
        if (queryString == null || queryString.length() == 0) {
            return url;
        }
        // Examples: "a" with "x=1" gives "a?x=1", "a?" gives "a?x=1", and "a?b=2" gives
        // "a?b=2&x=1".
        if (url.indexOf('?') < 0) {
            return url + "?" + queryString;
        }
        return url.endsWith("?") || url.endsWith("&") ? url + queryString : url + "&" + queryString;
    }

    @Override
    public HttpResponse get(String url, String queryString) throws IOException {
        // open only configures the connection; the request goes out when read asks for the status.
        HttpURLConnection connection = open(withQuery(url, queryString));
        try {
            connection.setRequestMethod("GET");
            return read(connection);
        } finally {
            connection.disconnect();
        }
    }

    @Override
    public HttpResponse post(String url, Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    // The separator goes only between pairs: entries a=1, b=null, c="x y" met in
                    // that order give "a=1&c=x+y".
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    form.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                            .append('=')
                            .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                }
            }
        }
        return send(url, "application/x-www-form-urlencoded", form.toString().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public HttpResponse postWithFiles(String url, Map<String, String> params, Map<String, byte[]> files) throws IOException {
        // A fresh random boundary for each request, used in every delimiter and in the content
        // type.
        String boundary = "----" + UUID.randomUUID().toString();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    // Each text part is a delimiter line, a disposition header, a blank line, then
                    // the value and CRLF.
                    writeText(body, "--" + boundary + "\r\n"
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n"
                            + entry.getValue() + "\r\n");
                }
            }
        }
        for (Map.Entry<String, byte[]> entry : files.entrySet()) {
            if (entry.getValue() != null) {
                // A file part also names a filename and a content type before its raw bytes.
                writeText(body, "--" + boundary + "\r\n"
                        + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\""
                        + entry.getKey() + "\"\r\n"
                        + "Content-Type: application/octet-stream\r\n\r\n");
                body.write(entry.getValue());
                // The CRLF ends the file bytes before the next delimiter.
                writeText(body, "\r\n");
            }
        }
        // The delimiter with a trailing "--" closes the multipart body.
        writeText(body, "--" + boundary + "--\r\n");
        return send(url, "multipart/form-data; boundary=" + boundary, body.toByteArray());
    }

    @Override
    public void setTimeouts(long connectionTimeout, long socketTimeout) {
        // The milliseconds are narrowed to int, as URLConnection takes them.
        this.connectTimeout = (int) connectionTimeout;
        this.socketTimeout = (int) socketTimeout;
    }

    /**
     * Uses write(byte[], int, int) because that overload declares no IOException.
     */
    private static void writeText(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        out.write(bytes, 0, bytes.length);
    }

    private HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(socketTimeout);
        connection.setRequestProperty("User-Agent", userAgent);
        return connection;
    }

    private HttpResponse send(String url, String contentType, byte[] body) throws IOException {
        HttpURLConnection connection = open(url);
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            // Sends a Content-Length of exactly body.length and streams the body instead of
            // buffering it again.
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                // The output is closed before read so the request body is complete when the
                // response is awaited.
                out.close();
            }
            return read(connection);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Reads the status and the body; an error status has its body in the error stream, which may
     * be absent.
     */
    private static HttpResponse read(HttpURLConnection connection) throws IOException {
        int status = connection.getResponseCode();
        // A status of 400 or more is read from the error stream: a 404 without one gives an empty
        // body.
        InputStream in = status >= HttpURLConnection.HTTP_BAD_REQUEST ? connection.getErrorStream() : connection.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            try {
                byte[] buffer = new byte[4096];
                int count;
                // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
                while ((count = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, count);
                }
            } finally {
                in.close();
            }
        }
        return new SimpleHttpResponse(new String(bytes.toByteArray(), StandardCharsets.UTF_8), status, bytes.size());
    }
}
