/*
 * Contract for creating thread pools, either with a given core thread count or single-threaded,
 * each taking a thread factory and a shutdown grace period in seconds.
 */
package rpc.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

/** Creates `ExecutorService`s. */
public interface ExecutorFactory {

  ExecutorService newExecutor(
      int coreThreadCount, ThreadFactory threadFactory, int shutdownGracePeriodSec);

  ExecutorService newSingleExecutor(ThreadFactory threadFactory, int shutdownGracePeriodSec);
}
