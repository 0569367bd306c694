/*
 * Holds one shared executor, created once at class load from the factory, with threads from
 * NamedThreadFactory("GAC_Executor"). The same instance is returned to every caller.
 */
package app.internal;

import java.util.concurrent.ExecutorService;

import rpc.core.ExecutorFactoryHolder;

import app.concurrent.NamedThreadFactory;

public final class ExecutorProvider {
    private static final ExecutorService EXECUTOR;

    static {
        EXECUTOR = ExecutorFactoryHolder.getFactory().newExecutor(2, new NamedThreadFactory("GAC_Executor"), 2);
    }

    public static ExecutorService getExecutor() {
        return ExecutorProvider.EXECUTOR;
    }
}
