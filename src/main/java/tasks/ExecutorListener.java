/*
 * Listener entry that pairs an OnCompleteListener with the Executor that must call it. dispatch
 * posts a ListenerNotifier to that executor. The static accessors give ListenerNotifier this
 * entry's lock and listener, so that it checks the listener again under the same lock when it
 * runs.
 */
package tasks;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

final class ExecutorListener implements ListenerEntry {

    private final Object lock=new Object();

    @Nullable
    @GuardedBy("lock")
    private OnCompleteListener listener;

    private final Executor executor;

    public ExecutorListener(Executor executor,OnCompleteListener listener){
        this.executor=executor;
        this.listener=listener;
    }

    static OnCompleteListener getListener(ExecutorListener el){
        return el.listener;
    }

    static Object getLock(ExecutorListener el){
        return el.lock;
    }

    @Override
    public final void dispatch(Task task){
        synchronized (lock){
            // With a null listener there is nothing to post, so the executor is not used.
            if(listener==null){
                return;
            }
        }
        executor.execute(new ListenerNotifier(this, task));
    }
}
