package widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The layout that holds the auth WebView.
 */
public class AuthContainer extends FrameLayout
{
	public AuthContainer(Context context)
	{
		super(context);
	}
}
