package rpc.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Creates fixed-size thread pools whose idle threads time out. */
final class TimeoutExecutorFactory implements ExecutorFactory {

  TimeoutExecutorFactory(Placeholder placeholder) {}

  @Override
  public ExecutorService newExecutor(
      int threadCount, ThreadFactory threadFactory, int shutdownGracePeriodSec) {
    // Core and maximum sizes are equal and the queue is unbounded, so the pool never grows past
    // threadCount. Extra tasks wait in the queue.
    ThreadPoolExecutor executor =
        new ThreadPoolExecutor(
            threadCount, // All threads are core threads.
            threadCount, // No new threads are created; work is queued for these threads to consume.
            60, // Idle threads may be written off after this period.
            TimeUnit.SECONDS, // Idle period timeframe
            new LinkedBlockingQueue<>(), // Unbounded work queue
            threadFactory
            );
    // Let idle core threads time out as well.
    executor.allowCoreThreadTimeOut(true);
    // The wrapper hides the ThreadPoolExecutor setters, so callers cannot resize the pool or
    // change its timeout.
    return Executors.unconfigurableExecutorService(executor);
  }

  @Override
  public ExecutorService newSingleExecutor(ThreadFactory factory, int shutdownGracePeriodSec) {
    // One thread, which exits after 60 idle seconds and is recreated for the next task.
    return newExecutor(1 /* singular async executor */, factory, 1);
  }
}
