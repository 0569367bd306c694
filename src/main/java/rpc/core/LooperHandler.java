package rpc.core;

import android.os.Handler;
import android.os.Looper;

/** Delegates to `Handler`'s constructors. */
public class LooperHandler extends Handler {

  /**
   * Constructor associating this handler to a {@link Looper}. The message stream of the queue of
   * the looper will be processed by Handler.
   */
  public LooperHandler(Looper looper) {
    // Messages sent through this handler are dispatched on the looper's thread.
    super(looper);
  }

  /** Constructor associating this handler to a {@link Looper} and a {@link Callback}. */
  public LooperHandler(Looper looper, Callback callback) {
    super(looper, callback);
  }
}
