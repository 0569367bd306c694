package auth.dialog;

import android.app.Dialog;
import android.content.Context;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

/**
 * Dialog whose WebView console messages go to onConsoleMessage, where the JS bridge can take them.
 */
public abstract class AuthBaseDialog extends Dialog
{
	protected final JsBridge jsBridge = new JsBridge();

	protected final WebChromeClient chromeClient = new WebChromeClient()
	{
		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage)
		{
			if (consoleMessage == null)
			{
				return false;
			}
			AuthBaseDialog.this.onConsoleMessage(consoleMessage.message());
			return true;
		}
	};

	public AuthBaseDialog(Context context, int theme)
	{
		super(context, theme);
	}

	protected abstract void onConsoleMessage(String message);
}
