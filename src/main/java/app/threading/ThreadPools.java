/*
 * Runs background work in three ways: a shared pool, one handler thread that starts on first use,
 * and serial executors that run their tasks one after another on the pool. Use post or getHandler
 * for ordered work on a single looper thread, executeSafely for pool work that silently drops
 * rejected tasks, and newSerialExecutor for per-caller ordering.
 */
package app.threading;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPools {

    private static Object lock = new Object();
    private static HandlerThread handlerThread;
    private static Handler subHandler;

    public static final Executor executor = createExecutor();

    private static Executor createExecutor() {
        // No core threads are kept, so idle threads exit after ten seconds.
        return new ThreadPoolExecutor(0, 3, 10L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue());
    }

    public static void post(Runnable runnable) {
        getHandler().post(runnable);
    }

    public static Handler getHandler() {
        if (subHandler == null) {
            synchronized (ThreadPools.class) {
                // Checks again inside the lock so that only one caller creates and starts the
                // thread when several pass the first check together.
                if (subHandler == null) {
                    handlerThread = new HandlerThread("SDK_SUB");
                    handlerThread.start();
                    // Runnables posted to this handler run one at a time, in order, on the new
                    // thread.
                    subHandler = new Handler(handlerThread.getLooper());
                }
            }
        }
        return subHandler;
    }

    public static void executeSafely(Runnable runnable) {
        try {
            executor.execute(runnable);
        } catch (RejectedExecutionException ignored) {
        }
    }

    public static Executor newSerialExecutor() {
        return new SerialExecutor();
    }

    /** Runs submitted tasks one after another on the shared pool. */
    private static class SerialExecutor implements Executor {
        final Queue<Runnable> tasks = new LinkedList<>();
        Runnable current;

        protected synchronized void scheduleNext() {
            // Sets current to null when the queue is empty, which lets the next execute call
            // restart the chain.
            current = tasks.poll();
            if (current != null) {
                executor.execute(current);
            }
        }

        @Override
        public synchronized void execute(final Runnable task) {
            tasks.offer(new Runnable() {
                public void run() {
                    try {
                        task.run();
                    } finally {
                        // Runs in finally so the next queued task still starts if this one throws.
                        scheduleNext();
                    }
                }
            });

            // Starts work only when nothing is running; otherwise the running task's wrapper
            // schedules the new one when it finishes.
            if (current == null) {
                scheduleNext();
            }
        }
    }
}
