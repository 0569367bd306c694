package tasks;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

import app.api.common.Preconditions;

/**
 * Task whose completion state (completed flag, result or exception) is written once by a setter
 * and read under a single lock. Every setter marks the task complete under the lock and then
 * drains the ListenerQueue outside it. Each added listener is enqueued first and then triggers a
 * drain if the task is already complete. As a result, a listener added before or after completion
 * is dispatched when either drain reaches it.
 */
final class TaskImpl<TResult> extends Task<TResult> {

    private final Object lock =new Object();

    @GuardedBy("lock")
    private boolean completed;
    /**
     * Volatile so that isCanceled can read it without taking the lock.
     */
    private volatile boolean canceled;
    @GuardedBy("lock")
    private Object result;
    @GuardedBy("lock")
    private Exception exception;

    /**
     * The queue has its own lock, and every drain here runs after this lock is released, so
     * listener dispatch never holds the task lock.
     */
    private final ListenerQueue listenerQueue=new ListenerQueue();

    @GuardedBy("lock")
    private final void checkComplete(){
        Preconditions.checkState(completed,"Task is not yet complete");
    }

    @GuardedBy("lock")
    private final void checkNotComplete(){
        if(completed){
            // A second completion throws; for example, setResult after setException fails here and
            // leaves the first outcome in place.
            throw DuplicateTaskCompletionException.of(this);
        }
    }

    /**
     * Throws a {@link CancellationException} if the task has been canceled.
     */
    @GuardedBy("lock")
    private final void checkNotCanceled(){
        if(canceled){
            throw new CancellationException("Task is already canceled.");
        }
    }

    /**
     * Notifies the queued listeners if the task is already complete.
     */
    private final void notifyListenersIfComplete(){
        // Only completion is checked under the lock; an incomplete task leaves the entry queued
        // until a setter drains it.
        synchronized (lock){
            if(!completed){
                return;
            }
        }
        this.listenerQueue.drain(this);
    }

    /**
     * Stores a result that may be null; a second call on a completed task throws before anything
     * changes.
     */
    public final void setResult(Object result){
        synchronized(lock){
            checkNotComplete();
            completed=true;
            this.result=result;
        }
        listenerQueue.drain(this);
    }


    @Override
    public final Task<TResult> addOnCompleteListener(Executor executor,OnCompleteListener<TResult> listener){
        // Enqueueing before the completion check means a listener added while another thread
        // completes the task is still seen by one of the two drains.
        listenerQueue.enqueue(new ExecutorListener(executor, listener));
        notifyListenersIfComplete();
        return this;
    }


    @Override
    public final Task<TResult> addOnMainCompleteListener(OnCompleteListener<TResult> listener){
        // The main-thread executor posts, so the callback runs later on the main thread even if
        // the task is already complete.
        addOnCompleteListener(TaskExecutors.MAIN_THREAD_EXECUTOR,listener);
        return this;
    }

    @Override
    public final Exception getException(){
        // Returns null until setException succeeds; no completion check is made.
        synchronized(lock){
            return exception;
        }
    }

    @Override
    public final TResult getResult(){
        synchronized(lock){
            //throws if the task is not complete.
            checkComplete();
            //throws a CancellationException, if the task is canceled.
            checkNotCanceled();
            //throws a TaskRuntimeException, if the task has an exception;
            Exception exception=this.exception;
            // After setException(e), getResult throws a TaskRuntimeException that wraps e.
            if(exception!=null){
                throw new TaskRuntimeException(exception);
            }
            // Unchecked cast; a null result is returned as null.
            return (TResult) this.result;
        }
    }

    @Override
    public final boolean isComplete() {
        synchronized(lock){
            return completed;
        }
    }

    @Override
    public final boolean isCanceled(){
        return canceled;
    }

    @Override
    public final boolean isSuccessful(){
        synchronized(lock){
            // True only when the task is complete, not canceled and holds no exception; a
            // successful setResult(null) still counts as success.
            return (completed&&!canceled&&exception==null)?true:false;
        }
    }

    public final void setException(Exception exception){
        // A null exception is rejected before the lock is taken, so a failed check leaves the task
        // incomplete.
        Preconditions.checkNotNull(exception,"Exception must not be null");
        synchronized(lock){
            checkNotComplete();
            completed=true;
            this.exception=exception;
        }
        listenerQueue.drain(this);
    }

    public final boolean trySetException(Exception exception){
        Preconditions.checkNotNull(exception,"Exception must not be null");
        synchronized(lock){
            // Unlike setException, losing the race to complete the task returns false instead of
            // throwing.
            if(completed){
                return false;
            }
            completed=true;
            this.exception=exception;
        }
        listenerQueue.drain(this);
        return true;
    }

    public final boolean trySetResult(Object result){
        synchronized(lock){
            // Returns false without touching the stored outcome if the task already completed, by
            // either a result or an exception.
            if(completed){
                return false;
            }
            completed=true;
            this.result=result;
        }
        listenerQueue.drain(this);
        return true;
    }
}
