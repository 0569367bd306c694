package auth.dialog;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.ref.WeakReference;

import widget.AuthWebView;

import app.threading.AppConfig;
import app.threading.AppDirs;

import app.tracer.SdkLogger;

import app.report.EventDispatcher;

import net.valsarex.AuthListener;

import openhttp.callback.DefaultCallback;
import openhttp.callback.ErrorInfo;
import openhttp.callback.RequestCallback;

import widget.AuthContainer;

import webview.utils.WebViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthDialog extends AuthBaseDialog
{
	private static final String TAG = "openSDK_LOG.TDialog";
	private AuthWebView webView;
	private FrameLayout container;
	private Handler messageHandler;
	private AuthResultListener resultListener;
	private WeakReference<Context> contextRef;
	private String url;
	private RequestCallback callback;
	private boolean closing = false;
	/**
	 * Static, so a progress dialog opened by one auth dialog can be updated or closed by another.
	 */
	private static WeakReference<ProgressDialog> progressDialogRef;
	/**
	 * A single params object shared by every web view this class configures.
	 */
	static final FrameLayout.LayoutParams MATCH_PARENT_PARAMS = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	/**
	 * Reused across calls so each new message replaces the text of the current toast instead of
	 * stacking a new one.
	 */
	static Toast toast = null;
	private AuthListener authListener = null;


	/**
	 * authListener must be non-null because its session URL is read here. The handler runs on the
	 * context's main looper, so bridge messages are handled on the UI thread.
	 */
	public AuthDialog(Context context, String appId, String url, RequestCallback callback, AuthListener authListener)
	{
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		contextRef = new WeakReference<Context>(context);
		this.url = url;
		resultListener = new AuthResultListener(context, appId, url, authListener.getSessionUrl(), callback);
		messageHandler = new AuthMessageHandler(resultListener, context.getMainLooper());
		this.callback = callback;
		this.authListener = authListener;
	}

	private void buildContentView()
	{
		try
		{
			TextView header = new TextView(contextRef.get());
			header.setText("test");
			FrameLayout.LayoutParams fullWidthLayout = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

			// The same LayoutParams object goes to both the web view and the container, so the
			// gravity set just after applies to both.
			webView = new AuthWebView(contextRef.get());
			webView.setLayoutParams(fullWidthLayout);
			fullWidthLayout.gravity = Gravity.CENTER;

			container = new AuthContainer(contextRef.get());
			container.setLayoutParams(fullWidthLayout);
			container.setBackgroundColor(Color.WHITE);
			container.addView(webView);

			setContentView(container);
		} catch (Throwable e)
		{
			SdkLogger.error(TAG, "onCreateView exception", e);
			// When the view tree cannot be built, the fallback is given the message handler, so it
			// can still report through it.
			DialogHelper.showFallback(this, messageHandler);
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void configureWebView()
	{
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setWebViewClient(new AuthWebViewClient());
		webView.setWebChromeClient(chromeClient);

		webView.clearFormData();
		WebSettings settings = webView.getSettings();
		// Returning here skips every setting and the loadUrl call, so no page is loaded.
		if(settings == null) return;
		WebViewUtils.configure(webView);
		settings.setSaveFormData(false);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setNeedInitialFocus(false);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// The WebView database lives in the app's private "databases" directory and is only
		// enabled while the context is still reachable.
		if(contextRef != null && contextRef.get() != null) {
			settings.setDatabaseEnabled(true);
			settings.setDatabasePath(contextRef.get().getApplicationContext().getDir("databases", Context.MODE_PRIVATE).getPath());
		}
		settings.setDomStorageEnabled(true);
		// Page calls under the name "sdk_js_if" reach JsInterface; console messages are passed to
		// jsBridge in onConsoleMessage.
		jsBridge.register(new JsInterface(), "sdk_js_if");
		webView.loadUrl(this.url);
		webView.setLayoutParams(MATCH_PARENT_PARAMS);
		// Kept hidden until onPageFinished, so the half-loaded page is never shown.
		webView.setVisibility(View.INVISIBLE);
	}

	private class AuthWebViewClient extends WebViewClient
	{

		@Override
		public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);
			webView.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			SdkLogger.verbose(TAG, "Webview loading URL: " + url);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
									String description, String failingUrl)
		{
			super.onReceivedError(view, errorCode, description, failingUrl);
			// The error goes to the listener before the dialog is dismissed, so the caller's
			// callback gets the error and not a later outcome.
			resultListener.onError(new ErrorInfo(errorCode, description, failingUrl));
			if(contextRef != null && contextRef.get() != null) {
				Toast.makeText(contextRef.get(), "网络连接异常或系统错误", Toast.LENGTH_SHORT).show();
			}
			AuthDialog.this.dismiss();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			SdkLogger.verbose(TAG, "Redirect URL: " + url);
			// Checks run in this order: success, cancel, close, download, progress. Close
			// dismisses without calling the callback. A progress URL is swallowed, and anything
			// else returns false so the WebView loads it itself.
			if (url.startsWith(AppConfig.getInstance().resolveUrl(contextRef.get(), "auth://tauth.qq.com/")))
			{
				resultListener.onSuccess(AppDirs.parseAuthResponse(url));
				if (AuthDialog.this.isShowing())
				{
					AuthDialog.this.dismiss();
				}
				return true;
			}
			else if (url.startsWith("auth://cancel"))
			{
				resultListener.onCancel();
				if (AuthDialog.this.isShowing())
				{
					AuthDialog.this.dismiss();
				}
				return true;
			}
			else if (url.startsWith("auth://close"))
			{
				if (AuthDialog.this.isShowing())
				{
					AuthDialog.this.dismiss();
				}
				return true;
			} else if(url.startsWith("download://") || url.endsWith(".apk")) {
				try {
					Uri uri =  url.startsWith("download://")? Uri.parse(Uri.decode(url.substring(11))) : Uri.parse(Uri.decode(url));
					String scheme = uri.getScheme();
					// Only http and https targets are opened. Other schemes are still consumed by
					// returning true, so the WebView never loads them.
					if (scheme == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
						return true;
					}
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					// NEW_TASK is needed because the stored context may not be an Activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					if(contextRef != null && contextRef.get() != null) {
						contextRef.get().startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return true;
			}else if( url.startsWith("auth://progress")){
				return true;
			} else
			{
				return false;
			}
		}

	}

	private class AuthMessageHandler extends Handler
	{
		private AuthResultListener resultListener;

		public AuthMessageHandler(AuthResultListener resultListener, Looper looper)
		{
			super(looper);
			this.resultListener = resultListener;
		}

		@Override
		public void handleMessage(Message msg)
		{
			SdkLogger.debug(TAG, "--handleMessage--" + "msg.WHAT = " + msg.what);
			switch (msg.what)
			{
				// Codes 1, 3 and 5 match the JsInterface methods. Any other code is ignored.
				case 1:
					this.resultListener.handleResponse((String) msg.obj);
					break;
				case 2:
					this.resultListener.onCancel();
					break;
				case 3:
					if(contextRef != null && contextRef.get() != null) {
						showToast(contextRef.get(), (String) msg.obj);
					}
					break;
				case 5:
					if(contextRef != null && contextRef.get() != null) {
						AuthDialog.showProgressDialog(contextRef.get(), (String) msg.obj);
					}
					break;

			}
		}
	}

	/**
	 * Static, so it holds no reference to the dialog and reaches the context only through a weak
	 * reference.
	 */
	private static class AuthResultListener extends DefaultCallback
	{
		private WeakReference<Context> contextRef;
		private String appId;
		private RequestCallback callback;
		String sessionUrl;
		String pageUrl;

		public AuthResultListener(Context context, String appId, String pageUrl, String sessionUrl, RequestCallback callback)
		{
			this.contextRef = new WeakReference<Context>(context);
			this.appId = appId;
			this.pageUrl = pageUrl;
			this.sessionUrl = sessionUrl;
			this.callback = callback;
		}

		private void handleResponse(String response)
		{
			JSONObject json;
			try
			{
				json = AppDirs.parseJson(response);
				onSuccess(json);
			} catch (JSONException e)
			{
				e.printStackTrace();
				// Text that fails to parse becomes error -4, and the raw response is kept in the
				// error info.
				ErrorInfo errInfo = new ErrorInfo(-4, "服务器返回数据格式有误!", response);
				onError(errInfo);
			}
		}

		@Override
		public void onError(ErrorInfo e)
		{
			// The page URL is appended directly with no separator. With no errorMsg, it is the
			// whole reported text.
			String detail = e.errorMsg != null ? e.errorMsg + this.pageUrl : this.pageUrl;
			EventDispatcher.getInstance().report(this.appId + "_H5", SystemClock.elapsedRealtime(), 0L, 0L, e.errorCode, detail, false);
			// The callback is cleared after its first use, so the first outcome among error,
			// success and cancel is the only one delivered. The event report still happens on
			// every later call.
			if (this.callback != null)
			{
				this.callback.onError(e);
				this.callback = null;
			}
		}

		@Override
		public void onSuccess(Object obj)
		{
			JSONObject json = (JSONObject) obj;
			// When "ret" is absent, the event is reported with -6. obj must be a JSONObject, or
			// the cast throws.
			EventDispatcher.getInstance().report(this.appId + "_H5", SystemClock.elapsedRealtime(), 0L, 0L, json.optInt("ret", -6), this.pageUrl, false);
			if (this.callback != null)
			{
				this.callback.onSuccess(json);
				this.callback = null;
			}
		}

		@Override
		public void onCancel()
		{
			if (this.callback != null)
			{
				this.callback.onCancel();
				this.callback = null;
			}
		}
	}

	/** What the page calls through the bridge: each hands its JSON text to the message handler. */
	private class JsInterface extends JsBridge.JsMethods {
		/**
		 * Each method only posts a message, so any work on the views happens on the handler's
		 * looper thread.
		 */
		public void onResponse(String response) {
			messageHandler.obtainMessage(1, response).sendToTarget();
		}

		public void showToast(String params) {
			messageHandler.obtainMessage(3, params).sendToTarget();
		}

		public void showProgress(String params) {
			messageHandler.obtainMessage(5, params).sendToTarget();
		}
	}

	private static void showToast(Context context, String info)
	{
		try {
			JSONObject json = AppDirs.parseJson(info);
			// Both "type" and "msg" are required. A missing key throws a JSONException, which is
			// caught below, and nothing is shown.
			int showType = json.getInt("type");
			String message = json.getString("msg");
				// Type 0 shows a short toast and type 1 a long one. Any other type shows nothing.
				if (showType==0) {
					if(toast == null) {
						toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
					} else {
						// The existing toast keeps the context it was first created with, and only
						// its text and duration change.
						toast.setView(toast.getView());
						toast.setText(message);
						toast.setDuration(Toast.LENGTH_SHORT);
					}
		            toast.show();

				}

				else if (showType==1) {
					if(toast == null) {
						toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
					} else {
						toast.setView(toast.getView());
						toast.setText(message);
						toast.setDuration(Toast.LENGTH_LONG);
					}
					toast.show();
				}
			} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private static void showProgressDialog(Context context, String params) {
		if(context == null || params == null) return;
		try {
			JSONObject json = AppDirs.parseJson(params);
			int action = json.getInt("action");
			String message = json.getString("msg");
			// Action 1 shows the progress dialog or updates its message, and reuses the one still
			// held if it is alive. Action 0 closes it. Other actions do nothing.
			if(action == 1){
				if(progressDialogRef != null && progressDialogRef.get() != null) {
					progressDialogRef.get().setMessage(message);
					if(!progressDialogRef.get().isShowing()) {
						progressDialogRef.get().show();
					}
				} else {
					ProgressDialog progressDialog = new ProgressDialog(context);
					progressDialog.setMessage(message);
					progressDialogRef = new WeakReference<ProgressDialog>(progressDialog);
					progressDialog.show();
				}
			} else if(action == 0){
				if(progressDialogRef == null) {
					return;
				}
				// The reference is cleared only when the dialog was showing. A reference to a
				// dialog that is not showing stays and is reused by the next action 1.
				if(progressDialogRef.get() != null && progressDialogRef.get().isShowing()){
					progressDialogRef.get().dismiss();
					progressDialogRef = null;
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onBackPressed()
	{
		if(resultListener != null) {
			// Cancel is reported before super dismisses the dialog. Because the callback is
			// cleared on first use, any later outcome from the page is dropped.
			this.resultListener.onCancel();
		}
        super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Must come before any content is set, which buildContentView does below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		DialogHelper.applyWindowStyle(getWindow());
		buildContentView();
		final Handler handler = new Handler(Looper.getMainLooper());
		// Posted so it runs after onCreate returns, once the decor view has its first child. The
		// cast assumes the decor view is a ViewGroup.
		handler.post(new Runnable()
		{

			@Override
			public void run()
			{
				Window window = getWindow();
				if(window == null) return;
				View view = window.getDecorView();
				if(view == null) return;
				view = ((ViewGroup)view).getChildAt( 0 );
				if(view == null) return;
				view.setPadding(0, 0, 0, 0);
			}
		});
		// Runs after buildContentView because it uses the webView created there; if creating it
		// failed, the fallback is already closing the dialog and there is nothing to set up.
		if (webView != null) {
			configureWebView();
		}

	}

	@Override
	protected void onConsoleMessage(String message)
	{
		SdkLogger.debug(TAG, "--onConsoleMessage--");
		try
		{
			// Exceptions from the bridge are swallowed, so a console message that cannot be
			// dispatched does not end the dialog.
			jsBridge.dispatch(webView, message);
		} catch (Exception e)
		{
		}
	}

}
