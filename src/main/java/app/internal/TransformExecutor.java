/*
 * Holds one shared executor, created once at class load through the factory's newSingleExecutor,
 * with threads from NamedThreadFactory("GAC_Transform"). The same instance is returned to every
 * caller.
 */
package app.internal;

import java.util.concurrent.ExecutorService;

import rpc.core.ExecutorFactoryHolder;

import app.concurrent.NamedThreadFactory;

public final class TransformExecutor {
    private static final ExecutorService EXECUTOR;

    static {
        EXECUTOR = ExecutorFactoryHolder.getFactory().newSingleExecutor(new NamedThreadFactory("GAC_Transform"), 1);
    }

    public static ExecutorService getExecutor() {
        return TransformExecutor.EXECUTOR;
    }
}
