// Stand-in for the engine host's activity binding: the real host cannot be had here.
package activity;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import channel.ActivityResultListener;

/** The attached activity, and the listeners that get its results. */
public class ActivityBinding {
  private final Activity activity;
  private final List<ActivityResultListener> resultListeners = new ArrayList<>();

  public ActivityBinding(Activity activity) {
    this.activity = activity;
  }

  public Activity getActivity() {
    return activity;
  }

  public void addActivityResultListener(ActivityResultListener listener) {
    resultListeners.add(listener);
  }

  /** Hands an activity result to the listeners until one handles it; returns whether one did. */
  public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    for (ActivityResultListener listener : new ArrayList<>(resultListeners)) {
      if (listener.onActivityResult(requestCode, resultCode, data)) {
        return true;
      }
    }
    return false;
  }
}
