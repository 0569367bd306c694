package widget;

import android.content.Context;
import android.webkit.WebView;

/**
 * The WebView that shows the auth page.
 */
public class AuthWebView extends WebView
{
	public AuthWebView(Context context)
	{
		super(context);
	}
}
