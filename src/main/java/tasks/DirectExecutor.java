/*
 * Executor that runs each task at once on the calling thread.
 */
package tasks;

import java.util.concurrent.Executor;

final class DirectExecutor implements Executor {

    @Override
    public  final void execute(Runnable runnable){
        runnable.run();
    }

}
