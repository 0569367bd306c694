package location.internal;

import com.google.android.gms.common.api.Status;

import api.client.StatusException;

import app.internal.ResultListener;

import tasks.OnCompleteListener;
import tasks.Task;

/** Reports the outcome of a task to a `ResultListener` as a `Status`. */
final class StatusCallbackAdapter implements OnCompleteListener {

  private final ResultListener base;

  StatusCallbackAdapter(ResultListener base) {
    this.base = base;
  }

  @Override
  public final void onComplete(Task task) {
    ResultListener cb = base;
    // Success and cancellation map to fixed statuses. A null exception fails the instanceof test
    // and takes the generic branch.
    if (task.isSuccessful()) {
      cb.onSuccess(Status.RESULT_SUCCESS);
    } else if (task.isCanceled()) {
      cb.onFailure(Status.RESULT_CANCELED);
    } else {
      Exception exc = task.getException();
      if (exc instanceof StatusException) {
        Status status = ((StatusException) exc).getStatus();
        cb.onFailure(status);
      } else {
        Status status = Status.RESULT_INTERNAL_ERROR;
        cb.onFailure(status);
      }
    }
  }
}
