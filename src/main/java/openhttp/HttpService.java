/*
 * Process-wide HTTP entry point: a lazily created singleton picks a requester backend once, then
 * forwards GET, POST and multipart POST calls to it. The constructor builds a user agent and tries
 * the OkHttp-based requester, falling back to the URLConnection-based one when that construction
 * throws. Timeouts come from the ConfigProvider given to setConfig, and both setConfig and every
 * getInstance call reapply them, so a config change reaches the client on the next lookup.
 * Map-based GETs are flattened into a URL-encoded query string before delegation, and
 * postWithFiles becomes a plain post when no files are given.
 */
package openhttp;

import android.os.Build;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;

import app.threading.AppContextHolder;
import app.threading.ConfigProvider;
import app.threading.AppInfo;

import app.tracer.SdkLogger;

/**
 *
 * OpenSDK的http接口，封装了HTTP请求。主要提供了post和get方法
 */
public class HttpService {

    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly constructed
     * instance to another thread.
     */
    private static volatile HttpService instance = null;

    /**
     * Assigned only in initClient; every request and timeout change is delegated to this object.
     */
    private HttpSettings client;

    /**
     * Null until setConfig is called; while null, applyTimeouts returns without touching the
     * client.
     */
    private ConfigProvider config;

    protected HttpService() {
        initClient();
    }

    private void applyTimeouts() {
        if (config == null) {
            return;
        }

        // A configured value of 0 counts as unset, so it becomes 15000 ms here and the socket
        // timeout becomes 30000 ms below.
        int connectTimeout = config.getInt("Common_HttpConnectionTimeout");
        if (connectTimeout == 0) {
            // set default time 15s
            connectTimeout = 15 * 1000;
        }
        int socketTimeout = config.getInt("Common_SocketConnectionTimeout");
        if (socketTimeout == 0) {
            // set default time 30s
            socketTimeout = 30 * 1000;
        }
        // Both values are milliseconds, widened from int to long for setTimeouts.
        setTimeouts(connectTimeout, socketTimeout);
    }

    public static HttpService getInstance() {
        if (instance == null) {
            synchronized (HttpService.class) {
                if (instance == null) {
                    instance = new HttpService();
                }
            }
        }
        // Runs on every lookup, not only at creation, so timeouts are re-read from the config each
        // time a caller obtains the service.
        instance.applyTimeouts();
        return instance;
    }

    private void initClient() {
        // The user agent joins the SDK level, the app version and the OS release with underscores.
        String userAgent = "AndroidSDK_" + Build.VERSION.SDK + "_" + AppInfo.getInstance().getVersion(AppContextHolder.getContext()) + "_"
                + Build.VERSION.RELEASE;
        // Catching Throwable, including NoClassDefFoundError when OkHttp classes are absent at
        // runtime, keeps construction from failing; the error is logged and client stays null so
        // the fallback below is used.
        try {
            client = new OkHttpRequester(userAgent);
        } catch (NoClassDefFoundError e) {
            SdkLogger.error("openSDK_LOG.OpenHttpService", "initClient okHttp catch error", e);
        } catch (Throwable throwable) {
            SdkLogger.error("openSDK_LOG.OpenHttpService", "initClient okHttp catch throwable", throwable);
        }
        // fall back to the URLConnection based client when OkHttp is unavailable
        if (client == null) {
            client = new UrlConnectionRequester(userAgent);
        }
    }

    /**
     * 请求的HTTP GET接口
     *
     * @param url         请求URL
     * @param queryString 查询参数
     * @return HttpResponse
     */
    public HttpResponse get(String url, String queryString) throws IOException {
        SdkLogger.info("openSDK_LOG.OpenHttpService", "get.");
        return client.get(url, queryString);
    }

    /**
     * HTTP GET 封装
     */
    public HttpResponse get(String urlString, Map<String, String> params) throws IOException {
        // Null or empty params send the request with an empty query string.
        if (params == null || params.isEmpty()) {
            return get(urlString, "");
        }

        StringBuilder queryString = new StringBuilder("");
        // Entries with null values are skipped; keys and values are UTF-8 URL-encoded in map
        // iteration order, so {a=1, b=x y} yields a=1&b=x+y&.
        for (String key : params.keySet()) {
            String value = params.get(key);
            if (value != null) {
                queryString.append(URLEncoder.encode(key, "UTF-8"));
                queryString.append("=");
                queryString.append(URLEncoder.encode(value, "UTF-8"));
                queryString.append("&");
            }
        }
        // Drops the trailing '&'; if every value was null the builder stays empty and an empty
        // query is sent.
        if (queryString.length() > 0) {
            queryString.deleteCharAt(queryString.length() - 1);
        }

        return get(urlString, queryString.toString());
    }

    /**
     * 带文件上传的http post
     *
     * @param url    上传url
     * @param params 请求参数
     * @param files  上传文件
     * @return HttpResponse
     */
    public HttpResponse postWithFiles(String url, Map<String, String> params, Map<String, byte[]> files) throws IOException {
        // Without files the request goes through post, so only params are sent.
        if (files == null || files.size() == 0) {
            return post(url, params);
        }
        return client.postWithFiles(url, params, files);
    }

    /**
     * 设置OpenSDK配置接口
     */
    public void setConfig(ConfigProvider config) {
        this.config = config;
        // Applies the new timeouts at once instead of waiting for the next getInstance call.
        applyTimeouts();
    }

    public void setTimeouts(long connectionTimeout, long socketTimeout) {
        if (client != null) {
            client.setTimeouts(connectionTimeout, socketTimeout);
        }
    }

    public HttpResponse post(String url, Map<String, String> data) throws IOException {
        SdkLogger.info("openSDK_LOG.OpenHttpService", "post data");
        return client.post(url, data);
    }
}
