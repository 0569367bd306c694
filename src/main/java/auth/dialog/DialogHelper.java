package auth.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

final class DialogHelper
{
	private DialogHelper()
	{
	}

	/**
	 * Full-screen window with a clear background that resizes for the soft keyboard. A null
	 * window is left alone.
	 */
	static void applyWindowStyle(Window window)
	{
		if (window == null) return;
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	/**
	 * Used when the dialog content cannot be built: reports a cancel through the handler (message
	 * 2) and closes the dialog. The close is posted, because a dialog still being created is not
	 * showing yet and would ignore it.
	 */
	static void showFallback(final Dialog dialog, Handler handler)
	{
		handler.sendEmptyMessage(2);
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				dialog.dismiss();
			}
		});
	}
}
