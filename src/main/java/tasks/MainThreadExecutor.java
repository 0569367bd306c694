package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import rpc.core.LooperHandler;

/**
 * Executor that posts each runnable to a handler on the main looper, so the runnable runs later on
 * the main thread.
 */
final class MainThreadExecutor implements Executor {

    private final Handler handler=new LooperHandler(Looper.getMainLooper());

    public MainThreadExecutor(){
    }

    @Override
    public final void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
