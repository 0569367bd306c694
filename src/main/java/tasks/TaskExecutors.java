package tasks;

import java.util.concurrent.Executor;

/**
 * Shared executors: one posts to the main thread and one runs inline on the calling thread.
 */
public final class TaskExecutors {
    public static final Executor MAIN_THREAD_EXECUTOR=new MainThreadExecutor();
    static final Executor DIRECT_EXECUTOR=new DirectExecutor();
}
