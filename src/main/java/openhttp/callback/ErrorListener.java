/*
 * Listener for request outcomes: one method per failure kind (unknown exception, JSON parse error,
 * IO error, socket timeout, malformed URL), plus methods that deliver a parsed JSON body, a result
 * listener and a status listener.
 */
package openhttp.callback;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import app.threading.HttpRequest;

/**
 * @ClassName: ErrorListener
 * @Description: 请求发起时异常回调接口
 */
public interface ErrorListener {
    void onException(Exception e);                      // OpenSDK请求时未知异常回调函数
     void onJsonResponse(JSONObject jsonObject);

    /**
     * 返回结果回调函数
     */
     void onResponse(HttpRequest.ResultListener result);

    void onJsonError(JSONException e); // OpenSDK Json解析异常回调函数

    void onIoError(IOException e);    // http请求IO异常

     void onTimeout(SocketTimeoutException e); // http请求超时

    void onMalformedUrl(MalformedURLException e); //http请求格式异常

    /**
     * status回调函数
     */
     void onStatus(HttpRequest.StatusListener status);


}
