/*
 * Process-wide access point for the ExecutorFactory, which starts as a TimeoutExecutorFactory.
 */
package rpc.core;

/** Holds the default `ExecutorService` factory. */
public final class ExecutorFactoryHolder {

  private static final ExecutorFactory DEFAULT_FACTORY = new TimeoutExecutorFactory(null);

  /**
   * volatile, so a reader on any thread sees the latest value written to the field.
   */
  private static volatile ExecutorFactory factory = DEFAULT_FACTORY;

  public static ExecutorFactory getFactory() {
    return factory;
  }
}
