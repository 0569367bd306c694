package tasks;

/**
 * Callback that receives a Task once it has completed.
 */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
