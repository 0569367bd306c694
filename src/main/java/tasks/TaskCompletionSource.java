package tasks;

/**
 * Producer side of a Task: it owns one TaskImpl, hands it out through getTask and forwards
 * completion to it. The set methods throw if the task is already complete, while the trySet
 * methods return false.
 */
public class TaskCompletionSource<TResult> {

    private final TaskImpl task=new TaskImpl<>();

    public Task<TResult> getTask(){
        return task;
    }

    public void setException(Exception exception){
        task.setException(exception);
    }

    public void setResult(TResult result){
        task.setResult(result);
    }

    public boolean trySetException(Exception exception){
        return task.trySetException(exception);
    }

    public boolean trySetResult(TResult result){
        return task.trySetResult(result);
    }
}
