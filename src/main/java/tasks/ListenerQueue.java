/*
 * Thread-safe FIFO of listener entries that TaskImpl fills and drains once the task is complete.
 * drain polls one entry at a time under the lock but dispatches it outside the lock. The draining
 * flag makes a concurrent drain return at once, and the running loop picks up entries added
 * meanwhile because it polls until the queue is empty.
 */
package tasks;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

final class ListenerQueue {
    private final Object lock=new Object();

    public final void enqueue(ListenerEntry listener){
        synchronized (lock){

            // The queue is created lazily, so a drain before any enqueue returns at once.
            if(queue==null){
                queue=new ArrayDeque();
            }
            queue.add(listener);

        }
    }

    public final void drain(Task task){
        synchronized (lock){
            if(queue==null||draining){
                return;
            }
            draining=true;
        }
        ListenerEntry listener;

        while(true){
            synchronized(lock){
                listener=(ListenerEntry)queue.poll();
                if(listener==null){
                    draining=false;
                    return;
                }
            }
            listener.dispatch(task);
        }
    }


    @GuardedBy("lock")
    private Queue queue;
    @GuardedBy("lock")
    private boolean draining;

}
