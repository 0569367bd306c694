package rpc.stub;

import android.os.Handler;
import android.os.Looper;

/** Delegates to `Handler`'s constructors. */
public class CallbackHandler extends Handler {

    /**
     * Constructor associating this handler to a {@link Looper}. The message stream of the queue of
     * the looper will be processed by Handler.
     */
    public CallbackHandler(Looper looper) {
        // Messages sent through this handler are dispatched on the looper's thread.
        super(looper);
    }

    /** Constructor associating this handler to a {@link Looper} and a {@link Callback}. */
    public CallbackHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }
}
