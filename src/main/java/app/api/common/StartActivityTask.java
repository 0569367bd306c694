package app.api.common;

import android.app.Activity;
import android.content.Intent;

final class StartActivityTask extends ErrorIntents {

  final Intent intent;
  final Activity activity;

  final int requestCode;
  /**
   * Creates the task.
   */
  StartActivityTask(Intent intent, Activity activity, int requestCode) {
    this.intent = intent;
    this.activity = activity;
    this.requestCode = requestCode;
  }
  @Override
  public final void execute() {
    // A null intent makes execute a no-op. A non-null intent needs a non-null activity.
    if (intent != null) {
      activity.startActivityForResult(intent, requestCode);
    }
  }
}
