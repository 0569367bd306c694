/*
 * Sends GET, form POST and multipart POST through one OkHttpClient and turns each answer into a
 * SimpleHttpResponse. Each public method fills a Request.Builder and hands it to execute, which
 * adds the User-Agent, runs the call synchronously and reads the whole body. setTimeouts swaps in
 * a rebuilt client, so a call already running keeps the timeouts it started with.
 */
package openhttp;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * {@link HttpSettings} over OkHttp. Loading this class fails with NoClassDefFoundError when OkHttp
 * is not in the app; HttpService then uses {@link UrlConnectionRequester}. Until setTimeouts is
 * called it allows 15 s to connect and 30 s on the socket.
 */
public class OkHttpRequester implements HttpSettings {

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final String userAgent;

    /**
     * Replaced as a whole by setTimeouts rather than changed in place; volatile so execute on
     * another thread sees the latest client.
     */
    private volatile OkHttpClient client;

    public OkHttpRequester(String userAgent) {
        this.userAgent = userAgent;
        this.client = new OkHttpClient();
        // The defaults go through setTimeouts so they reach the client the same way later values
        // do.
        setTimeouts(15 * 1000, 30 * 1000);
    }

    @Override
    public HttpResponse get(String url, String queryString) throws IOException {
        // Shares the query joining of UrlConnectionRequester, so both requesters build the same
        // URL: "a?x=1" with "y=2" gives "a?x=1&y=2".
        return execute(new Request.Builder().url(UrlConnectionRequester.withQuery(url, queryString)).get());
    }

    @Override
    public HttpResponse post(String url, Map<String, String> params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value drops the whole pair; FormBody does the URL encoding of key and
                // value.
                if (entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return execute(new Request.Builder().url(url).post(form.build()));
    }

    @Override
    public HttpResponse postWithFiles(String url, Map<String, String> params, Map<String, byte[]> files) throws IOException {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    multipart.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        }
        for (Map.Entry<String, byte[]> entry : files.entrySet()) {
            if (entry.getValue() != null) {
                // The key is both the part name and its filename, and every file part is sent as
                // octet-stream.
                multipart.addFormDataPart(entry.getKey(), entry.getKey(), RequestBody.create(entry.getValue(), OCTET_STREAM));
            }
        }
        return execute(new Request.Builder().url(url).post(multipart.build()));
    }

    @Override
    public void setTimeouts(long connectionTimeout, long socketTimeout) {
        // newBuilder keeps the old client's connection pool and dispatcher, so rebuilding does not
        // drop open connections.
        client = client.newBuilder()
                .connectTimeout(connectionTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(socketTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(socketTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    private HttpResponse execute(Request.Builder builder) throws IOException {
        // header() replaces any User-Agent set before rather than adding a second one.
        Request request = builder.header("User-Agent", userAgent).build();
        // try-with-resources closes the response, releasing its connection also when reading the
        // body throws.
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            // No body gives an empty text and length 0; the length counts bytes, so a body "é"
            // gives length 2.
            byte[] bytes = body == null ? new byte[0] : body.bytes();
            return new SimpleHttpResponse(new String(bytes, StandardCharsets.UTF_8), response.code(), bytes.length);
        }
    }
}
