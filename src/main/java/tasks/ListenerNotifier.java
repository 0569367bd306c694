/*
 * Runnable posted to a listener's executor. When it runs, it calls onComplete with the task while
 * holding the ExecutorListener's lock and skips a null listener.
 */
package tasks;

final class ListenerNotifier implements Runnable {
    final ExecutorListener wrapper;
    final Task task;

    ListenerNotifier(ExecutorListener wrapper,Task task){
        this.wrapper=wrapper;

        this.task=task;
    }

    @Override
    public  final void run(){

        synchronized(ExecutorListener.getLock(wrapper)){
            if(ExecutorListener.getListener(wrapper)!=null){
                ExecutorListener.getListener(wrapper).onComplete(task);
            }
        }
    }
}
