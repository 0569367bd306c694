// Stand-in for the engine host's activity result callback: the real host cannot be had here.
package channel;

import android.content.Intent;

/** Receives activity results; returns true when it handled the result. */
public interface ActivityResultListener {
  boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
