package openhttp.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.threading.AppConfig;
import app.threading.AppContextHolder;
import app.threading.AppDirs;

import auth.dialog.AuthDialog;

import net.valsarex.AuthListener;

import openhttp.HttpResponse;
import openhttp.HttpService;

/**
 * Login for one app id: signs in through the login app when it takes the request, else through
 * the auth web dialog, and keeps the session the login returns.
 */
public class TencentLogin implements AuthListener {

    /** Request code of the login started in the login app. */
    public static final int REQUEST_LOGIN = 0x5150;

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private static final String AUTHORIZE_URL = "https://graph.qq.com/oauth2.0/authorize";

    private static final String REDIRECT_URL = "auth://tauth.qq.com/";

    private static final Map<String, TencentLogin> instances = new HashMap<String, TencentLogin>();

    /** Whether the user agreed; until then the installed apps are not queried. */
    private static boolean permissionGranted;

    /** The device model handed over by the app, so the SDK need not read it itself. */
    private static String deviceModel;

    /** Cached installed-app check; refresh() clears it. */
    private static Boolean qqInstalled;

    /** The instance whose login runs in the login app, until its result arrives. */
    private static TencentLogin pendingLogin;

    private final String appId;

    private long expiresAt;

    private JSONObject session;

    private String sessionUrl;

    private TencentLogin(String appId) {
        this.appId = appId;
    }

    /**
     * One instance per app id; the context is handed to AppContextHolder for the SDK helpers.
     */
    public static synchronized TencentLogin createInstance(String appId, Context context) {
        AppContextHolder.setContext(context);
        TencentLogin instance = instances.get(appId);
        if (instance == null) {
            instance = new TencentLogin(appId);
            instances.put(appId, instance);
        }
        return instance;
    }

    public static void setPermissionGranted(boolean granted, String model) {
        permissionGranted = granted;
        deviceModel = model;
    }

    /**
     * Forgets the cached installed-app check, so the next one asks the package manager again.
     */
    public static void refresh() {
        qqInstalled = null;
    }

    /**
     * Whether the login app is installed; false until the permission is granted.
     */
    public boolean isQqInstalled(Context context) {
        if (!permissionGranted) {
            return false;
        }
        if (qqInstalled == null) {
            try {
                context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
                qqInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
                qqInstalled = false;
            }
        }
        return qqInstalled;
    }

    public boolean isSessionValid() {
        return session != null && System.currentTimeMillis() < expiresAt;
    }

    /** The login response the valid session was kept from. */
    public JSONObject getSession() {
        return session;
    }

    @Override
    public String getSessionUrl() {
        return sessionUrl;
    }

    /**
     * Starts the login for scope. The login app gets it when installed and able to take it (its
     * result comes back through handleResultData), else the auth web dialog. The listener gets
     * the login response once the session is kept.
     */
    public void login(Activity activity, String scope, RequestCallback listener) {
        String redirect = AppConfig.getInstance().resolveUrl(activity, REDIRECT_URL);
        sessionUrl = AppConfig.getInstance().resolveUrl(activity, AUTHORIZE_URL) + "?response_type=token&display=mobile&client_id=" + Uri.encode(appId)
                + "&redirect_uri=" + Uri.encode(redirect) + "&scope=" + Uri.encode(scope);
        if (isQqInstalled(activity)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sessionUrl)).setPackage(QQ_PACKAGE);
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                pendingLogin = this;
                activity.startActivityForResult(intent, REQUEST_LOGIN);
                return;
            }
        }
        new AuthDialog(activity, appId, sessionUrl, new SessionCallback(this, listener), this).show();
    }

    /**
     * Takes the result of a login run in the login app: its data is the redirect URL carrying the
     * response. Other request codes are left alone (false).
     */
    public static boolean handleResultData(int requestCode, int resultCode, Intent data, RequestCallback listener) {
        if (requestCode != REQUEST_LOGIN) {
            return false;
        }
        TencentLogin login = pendingLogin;
        pendingLogin = null;
        if (resultCode != Activity.RESULT_OK || data == null || data.getDataString() == null) {
            listener.onCancel();
            return true;
        }
        JSONObject response = AppDirs.parseAuthResponse(data.getDataString());
        new SessionCallback(login, listener).onSuccess(response);
        return true;
    }

    /**
     * Sends a request and reads the response body as JSON; method "POST" posts params, any other
     * method sends them as the query.
     */
    public JSONObject request(String url, Map<String, String> params, String method) throws IOException, JSONException {
        url = AppConfig.getInstance().resolveUrl(AppContextHolder.getContext(), url);
        HttpService service = HttpService.getInstance();
        HttpResponse response = "POST".equalsIgnoreCase(method) ? service.post(url, params) : service.get(url, params);
        return new JSONObject(response.getBody());
    }

    private void keepSession(JSONObject response) {
        String token = response.optString("access_token", null);
        if (token == null || token.length() == 0) {
            return;
        }
        expiresAt = System.currentTimeMillis() + response.optLong("expires_in") * 1000L;
        session = response;
    }

    /** Keeps the session of a successful login, then hands each outcome on. */
    private static class SessionCallback implements RequestCallback {
        private final TencentLogin login;
        private final RequestCallback listener;

        SessionCallback(TencentLogin login, RequestCallback listener) {
            this.login = login;
            this.listener = listener;
        }

        @Override
        public void onSuccess(Object response) {
            if (login != null && response instanceof JSONObject) {
                login.keepSession((JSONObject) response);
            }
            listener.onSuccess(response);
        }

        @Override
        public void onError(ErrorInfo uiError) {
            listener.onError(uiError);
        }

        @Override
        public void onCancel() {
            listener.onCancel();
        }
    }
}
