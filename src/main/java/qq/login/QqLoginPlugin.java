/*
 * Connects a method channel named "flutter_qq_login" to the TencentLogin SDK, answering init,
 * isInstalled, login and getUserInfo calls. Engine attachment supplies the channel and application
 * context, and activity attachment supplies the activity used for login plus the hook that
 * forwards activity results to the SDK. A login that needs the SDK is answered later: its reply is
 * parked in pendingResult and answered once by onSuccess, onError or onCancel, each sending a JSON
 * string. The SDK instance exists only after init, so init has to be called before the other
 * methods.
 */
package qq.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import openhttp.callback.RequestCallback;
import openhttp.callback.TencentLogin;
import openhttp.callback.ErrorInfo;

import engine.EnginePlugin;

import activity.ActivityAware;
import activity.ActivityBinding;

import channel.ActivityResultListener;
import channel.ChannelClient;
import channel.MethodCall;

import org.json.JSONException;
import org.json.JSONObject;

public class QqLoginPlugin
        implements EnginePlugin, ChannelClient.MethodCallHandler, ActivityAware, ActivityResultListener, RequestCallback {
    private ChannelClient channel;
    private Context context;
    private Activity activity;
    /**
     * Set by init and reused as the consumer key in getUserInfo requests.
     */
    private String appId;
    private TencentLogin tencent;
    /**
     * Reply of a login in progress; each callback answers it once and clears it, and a callback
     * with nothing pending only logs.
     */
    private ChannelClient.ResultSink pendingResult;

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every activity result to the SDK with this object as callback, which can lead to
        // onSuccess, onError or onCancel; returning true claims the result.
        TencentLogin.handleResultData(requestCode, resultCode, data, this);
        return true;
    }

    @Override
    public void onError(ErrorInfo uiError) {
        Log.e("flutter_qq_login",
                "onError -> " + "errorCode=" + uiError.errorCode + " errorMessage=" + uiError.errorMsg
                        + " errorDetail=" + uiError.errorDetail);
        // Replies with a JSON string holding the SDK error code under ret plus message and detail;
        // if building it throws, the pending reply stays set.
        if (pendingResult != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ret", uiError.errorCode);
                jsonObject.put("errorMessage", uiError.errorMsg);
                jsonObject.put("errorDetail", uiError.errorDetail);
                pendingResult.success(jsonObject.toString());
                pendingResult = null;
            } catch (JSONException e) {
                Log.i("flutter_qq_login", e.getMessage(), e);
            }
        }
    }

    @Override public void onAttachedToEngine(EnginePlugin.PluginBinding binding) {
        channel = new ChannelClient(binding.getBinaryMessenger(), "flutter_qq_login");
        channel.setMethodCallHandler(this);
        context = binding.getApplicationContext();
    }

    @Override public void onAttachedToActivity(ActivityBinding binding) {
        onReattachedToActivityForConfigChanges(binding);
    }

    @Override public void onDetachedFromActivityForConfigChanges() {
    }

    @Override
    public void onSuccess(Object obj) {
        // The success payload is cast to JSONObject, so any other type throws here.
        JSONObject jsonObject = (JSONObject) obj;
        Log.i("flutter_qq_login", "onComplete -> " + jsonObject.toString());
        if (pendingResult != null) {
            pendingResult.success(jsonObject.toString());
            pendingResult = null;
        }
    }

    @Override public void onReattachedToActivityForConfigChanges(ActivityBinding activityPluginBinding) {
        // Stores the activity and registers the result listener; first attach comes here too.
        this.activity = activityPluginBinding.getActivity();
        activityPluginBinding.addActivityResultListener(this);
    }

    @Override public void onDetachedFromActivity() {
    }

    @Override public void onDetachedFromEngine(EnginePlugin.PluginBinding binding) {
        // After detaching, no channel calls arrive and any unanswered login reply is dropped.
        channel.setMethodCallHandler(null);
        pendingResult = null;
    }

    @Override
    public void onMethodCall(MethodCall call, ChannelClient.ResultSink result) {
        Object obj;
        // Creates the SDK instance from the given appId and the application context; the caller
        // receives null.
        if (call.method.equals("init")) {
            appId = (String) call.argument("appId");
            Log.i("flutter_qq_login", "call init -> " + "appId= " + appId);
            TencentLogin.setPermissionGranted(true, Build.MODEL);
            tencent = TencentLogin.createInstance(appId, context);
            obj = null;
        } else if (call.method.equals("isInstalled")) {
            // Refreshes SDK state before the install check; the boolean answer goes out through
            // the shared reply at the end.
            TencentLogin.refresh();
            obj = tencent.isQqInstalled(context);
        } else {
            if (!call.method.equals("login")) {
                if (call.method.equals("getUserInfo")) {
                    // The request runs off the calling thread and replies from it. A failure is
                    // logged and replied as an error named by its exception class.
                    new Thread() {

                        @Override
                        public void run() {
                            try {
                                String accessToken = (String) call.argument("accessToken");
                                String openid = (String) call.argument("openid");
                                // The token and openid come from the call arguments, while the
                                // consumer key is the appId saved by init.
                                String userInfoUrl = String.format(
                                        "https://graph.qq.com/user/get_user_info?access_token=%s&oauth_consumer_key=%s&openid=%s",
                                        accessToken, appId, openid);
                                JSONObject userInfo = tencent.request(userInfoUrl, null, "GET");
                                Log.i("flutter_qq_login", "get_user_info -> " + userInfo.toString());
                                result.success(userInfo.toString());
                            } catch (Exception e) {
                                Log.i("flutter_qq_login", e.getMessage(), e);
                                result.error(e.getClass().getSimpleName(), e.getMessage(), null);
                            }
                        }
                    }.start();
                } else {
                    result.notImplemented();
                }
                // Returning here keeps the shared success reply below from being sent a second
                // time.
                return;
            }
            // Login starts only when the session is invalid, and the result waits for its callback.
            boolean sessionValid = tencent.isSessionValid();
            Log.i("flutter_qq_login", "isSessionValid -> " + sessionValid);
            if (!sessionValid) {
                Log.i("flutter_qq_login", "activity -> " + activity);
                tencent.login(activity, "all", this);
            } else {
                // A valid session is answered at once with the login response it was kept from.
                result.success(tencent.getSession().toString());
                return;
            }
            // Stored only after login has been started; a later callback answers it.
            pendingResult = result;
            return;
        }
        // Shared reply for init (null) and isInstalled (true or false).
        result.success(obj);
    }

    @Override
    public void onCancel() {
        Log.i("flutter_qq_login", "onCancel");
        if (pendingResult != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                // A cancel is sent as a success reply whose ret is -2, not as a channel error.
                jsonObject.put("ret", -2);
                pendingResult.success(jsonObject.toString());
                pendingResult = null;
            } catch (JSONException e) {
                Log.i("flutter_qq_login", e.getMessage(), e);
            }
        }
    }
}
