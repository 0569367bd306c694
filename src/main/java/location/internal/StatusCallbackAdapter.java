/*
 * Completion listener that turns a finished task into exactly one ResultListener call.
 */
package location.internal;

import com.google.android.gms.common.api.Status;

import api.client.StatusException;

import app.internal.ResultListener;

import tasks.OnCompleteListener;
import tasks.Task;

/** Reports the outcome of a task to a `ResultListener` as a `Status`. */
final class StatusCallbackAdapter implements OnCompleteListener {

  private final ResultListener listener;

  StatusCallbackAdapter(ResultListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onComplete(Task task) {
    // Checks run in the order success, canceled, failed. A failure exception that is a
    // StatusException passes its own Status on, and any other exception becomes
    // RESULT_INTERNAL_ERROR; for example, a task failed with an IOException reports
    // RESULT_INTERNAL_ERROR.
    if (task.isSuccessful()) {
      listener.onSuccess(Status.RESULT_SUCCESS);
    } else if (task.isCanceled()) {
      listener.onFailure(Status.RESULT_CANCELED);
    } else {
      Exception exc = task.getException();
      if (exc instanceof StatusException) {
        Status status = ((StatusException) exc).getStatus();
        listener.onFailure(status);
      } else {
        listener.onFailure(Status.RESULT_INTERNAL_ERROR);
      }
    }
  }
}
