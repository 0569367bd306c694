package tasks;

/**
 * Unchecked wrapper that TaskImpl.getResult throws around a task's stored exception.
 */
public class TaskRuntimeException extends RuntimeException {
    public TaskRuntimeException(Throwable throwable) {
        super(throwable);
    }
}
