package tasks;

/**
 * Thrown when a set call completes a task that is already complete; the message tells how the task
 * had completed, and a failed task's exception is the cause.
 */
public final class DuplicateTaskCompletionException extends IllegalStateException {

    private DuplicateTaskCompletionException(String message, Throwable cause){
        super(message, cause);
    }

    public static DuplicateTaskCompletionException of(Task<?> task){
        Exception failure=task.getException();
        String outcome;
        if(failure!=null){
            outcome="failure";
        }else if(task.isCanceled()){
            outcome="cancellation";
        }else{
            outcome="result "+task.getResult();
        }
        return new DuplicateTaskCompletionException("Task is already complete with "+outcome, failure);
    }
}
