/*
 * Prepares a WebView by removing three named JavaScript interfaces, turning off password saving
 * and file access, and then enabling JavaScript. configure is the only entry point; a null view is
 * left untouched, and a null settings object skips both the restrictions and JavaScript.
 */
package webview.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;

import app.tracer.SdkLogger;

public class WebViewUtils {
    /**
     * Any exception from these setters is logged and swallowed, so configure still goes on to
     * enable JavaScript.
     */
    private static void hardenSettings(WebSettings settings) {
        try {
            settings.setSavePassword(false);
            settings.setAllowFileAccess(false);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        } catch (Exception e) {
            SdkLogger.error("WebViewUtils", "Exception", e);
        }
    }

    public static void configure(WebView webview) {
        if (webview == null) {
            return;
        }
        // Interfaces are removed before the settings change and before JavaScript is switched on.
        removeJsInterfaces(webview);
        WebSettings settings = webview.getSettings();
        if (settings != null) {
            hardenSettings(settings);
            enableJavaScript(settings);
        }
    }

    private static void enableJavaScript(WebSettings webSettings) {
        webSettings.setJavaScriptEnabled(true);
    }

    private static void removeJsInterfaces(WebView webview) {
        webview.removeJavascriptInterface("searchBoxJavaBridge_");
        webview.removeJavascriptInterface("accessibility");
        webview.removeJavascriptInterface("accessibilityTraversal");
    }
}
