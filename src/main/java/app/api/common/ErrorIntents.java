package app.api.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import app.internal.LifecycleFragment;

/**
 * Button listener of the error dialogs: a click starts the resolution intent, from an activity or
 * from a lifecycle fragment, and closes the dialog.
 */
public abstract class ErrorIntents implements DialogInterface.OnClickListener {

  public static ErrorIntents forActivity(Activity activity, Intent intent, int requestCode) {
    return new StartActivityTask(intent, activity, requestCode);
  }

  public static ErrorIntents forFragment(LifecycleFragment fragment, Intent intent, int requestCode) {
    return new ActivityLauncher(intent, fragment, requestCode);
  }

  /** Starts the resolution. */
  public abstract void execute();

  @Override
  public void onClick(DialogInterface dialog, int which) {
    try {
      execute();
    } catch (ActivityNotFoundException e) {
      Log.e("DialogRedirect", "Failed to start resolution intent.", e);
    } finally {
      dialog.dismiss();
    }
  }
}
