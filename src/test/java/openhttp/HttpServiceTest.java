/*
 * Exercises HttpService against a local ReportServer whose /echo path answers with JSON describing
 * the request it got: method, query, body, content type and user agent. setUp puts the application
 * context into AppContextHolder before creating the server, and each test stops the server
 * afterwards. The tests cover the four request kinds, query encoding, and how timeouts are taken
 * from the config and reach the client. The last test checks that a copy of HttpService loaded
 * without okhttp3 classes still completes a request.
 */
package openhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.report.ReportServer;
import app.threading.AppContextHolder;
import app.threading.ConfigProvider;

@RunWith(RobolectricTestRunner.class)
public class HttpServiceTest {

    private ReportServer server;
    private String url;

    @Before
    public void setUp() throws Exception {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication());
        server = new ReportServer();
        url = server.getBaseUrl() + "/echo";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void eachKindOfRequestReachesTheServer() throws Exception {
        HttpService http = HttpService.getInstance();

        HttpResponse get = http.get(url, "a=1");
        JSONObject echo = new JSONObject(get.getBody());
        assertEquals(200, get.getStatusCode());
        assertEquals(0, get.getErrorCode());
        // getDataLength counts bytes of the UTF-8 body, not characters.
        assertEquals(get.getBody().getBytes("UTF-8").length, get.getDataLength());
        assertEquals("GET", echo.getString("method"));
        assertEquals("a=1", echo.getString("query"));
        assertTrue(echo.getString("user_agent").startsWith("AndroidSDK_"));

        Map<String, String> form = new HashMap<>();
        form.put("k", "v w");
        // The form is sent url-encoded, so the echoed body is decoded before comparing; "v w" may
        // arrive as "v+w" or "v%20w".
        echo = new JSONObject(http.post(url, form).getBody());
        assertEquals("POST", echo.getString("method"));
        assertEquals("k=v w", URLDecoder.decode(echo.getString("body"), "UTF-8"));

        // Without files postWithFiles is a plain form post.
        echo = new JSONObject(http.postWithFiles(url, form, new HashMap<String, byte[]>()).getBody());
        assertTrue(echo.getString("content_type").startsWith("application/x-www-form-urlencoded"));

        Map<String, byte[]> files = new HashMap<>();
        files.put("pic", "PNGDATA".getBytes("UTF-8"));
        // With a file the request becomes multipart: each field and each file is its own part, and
        // the file part takes its map key as both name and filename.
        echo = new JSONObject(http.postWithFiles(url, form, files).getBody());
        assertTrue(echo.getString("content_type").startsWith("multipart/form-data"));
        String body = echo.getString("body");
        assertTrue(body, body.contains("name=\"k\"") && body.contains("v w"));
        assertTrue(body, body.contains("name=\"pic\"; filename=\"pic\"") && body.contains("PNGDATA"));
    }

    @Test
    public void queryMapIsEncodedAndNullValuesDropped() throws Exception {
        // LinkedHashMap fixes the parameter order, so the encoded query can be compared as one
        // string.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("q", "a b&c=d");
        params.put("gone", null);
        params.put("名", "é");
        JSONObject echo = new JSONObject(HttpService.getInstance().get(url, params).getBody());
        // Keys and values are form-encoded as UTF-8: "a b&c=d" becomes "a+b%26c%3Dd", and the pair
        // with a null value is left out entirely.
        assertEquals("q=a+b%26c%3Dd&%E5%90%8D=%C3%A9", echo.getString("query"));

        params.remove("q");
        params.remove("名");
        // With only the null-valued parameter left, no query is sent at all, so the echo's query
        // is null rather than an empty string.
        echo = new JSONObject(HttpService.getInstance().get(url, params).getBody());
        assertTrue(echo.isNull("query"));
    }

    @Test
    public void timeoutsComeFromTheConfigOrDefaultTo15And30Seconds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        final List<long[]> applied = new ArrayList<>();
        // Records what setConfig passes to setTimeouts instead of applying it.
        HttpService recording = new HttpService() {
            @Override
            public void setTimeouts(long connectionTimeout, long socketTimeout) {
                applied.add(new long[] {connectionTimeout, socketTimeout});
            }
        };
        // The first config has no stored keys, giving 15000 and 30000 ms; after both prefs are
        // written, the second call passes 1234 and 5678 unchanged.
        recording.setConfig(ConfigProvider.getConfig(context, null));
        context.getSharedPreferences(ConfigProvider.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putInt("Common_HttpConnectionTimeout", 1234).putInt("Common_SocketConnectionTimeout", 5678).commit();
        recording.setConfig(ConfigProvider.getConfig(context, null));
        assertEquals("[15000, 30000]", Arrays.toString(applied.get(0)));
        assertEquals("[1234, 5678]", Arrays.toString(applied.get(1)));

        // The socket timeout reaches the client: a server that never answers times out.
        HttpService http = HttpService.getInstance();
        // A listening socket that never accepts or replies: the connection is queued in its
        // backlog of 1 but no response comes, so only the 300 ms read timeout can end the call.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            http.setTimeouts(15000, 300);
            http.get("http://127.0.0.1:" + silent.getLocalPort() + "/", "");
            fail("no timeout");
        } catch (SocketTimeoutException expected) {
            // timed out as set
        } finally {
            // The shared instance goes back to the defaults in finally, so later tests do not
            // inherit the 300 ms timeout.
            http.setTimeouts(15000, 30000);
        }
    }

    @Test
    public void fallsBackToUrlConnectionWhenOkHttpCannotLoad() throws Exception {
        // Child-first loader for HttpService, every Requester class and SimpleHttpResponse. It
        // defines them itself from the parent's class bytes, so their okhttp3 references resolve
        // here, where they are refused. All other classes come from the parent, so HttpResponse
        // stays one type and the cast below works.
        ClassLoader withoutOkHttp = new ClassLoader(getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (name.startsWith("okhttp3.")) {
                    throw new ClassNotFoundException(name);
                }
                if (!name.equals("openhttp.HttpService") && !name.endsWith("Requester")
                        && !name.equals("openhttp.SimpleHttpResponse")) {
                    return super.loadClass(name, resolve);
                }
                // Takes the per-name lock and checks findLoadedClass first, because defining the
                // same name twice in one loader throws LinkageError.
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded != null) {
                        return loaded;
                    }
                    try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        for (int b; (b = in.read()) != -1; ) {
                            bytes.write(b);
                        }
                        return defineClass(name, bytes.toByteArray(), 0, bytes.size());
                    } catch (java.io.IOException e) {
                        throw new ClassNotFoundException(name, e);
                    }
                }
            }
        };
        // This HttpService is a different class from the one the test compiled against, so it can
        // only be called by reflection.
        Class<?> service = withoutOkHttp.loadClass("openhttp.HttpService");
        Object http = service.getMethod("getInstance").invoke(null);
        HttpResponse response = (HttpResponse) service.getMethod("get", String.class, String.class).invoke(http, url, "x=1");
        assertEquals(200, response.getStatusCode());
        assertEquals("x=1", new JSONObject(response.getBody()).getString("query"));
    }
}
