package tasks;

import java.util.concurrent.Executor;

/**
 * Result of an asynchronous operation. Callers add completion listeners, either with an executor
 * or on the main thread, and query its completion, cancellation, success, result or exception.
 * TaskImpl implements it.
 */
public abstract class Task<TResult> {

    public abstract Task<TResult> addOnCompleteListener(Executor executor,OnCompleteListener<TResult> listener);

    public abstract Task<TResult> addOnMainCompleteListener(OnCompleteListener<TResult> listener);

    public abstract Exception getException();

    public abstract TResult getResult();

    public abstract boolean isComplete();

    public abstract boolean isCanceled();

    public abstract boolean isSuccessful();

}
