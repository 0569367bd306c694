package location.internal;

import app.internal.TaskUtils;

import location.LocationListener2;

import tasks.TaskCompletionSource;

final class ResultListenerAdapter extends ResultListener {
  final TaskCompletionSource holder;
  final LocationListener2 listener;

  ResultListenerAdapter(TaskCompletionSource taskCompletionSource, LocationListener2 locationListener2) {
    this.holder = taskCompletionSource;
    this.listener = locationListener2;
  }

  @Override
  public final void onConnectionEstablished() {
    // The connection-established callback is passed on to the listener as a flush notice.
    this.listener.onFlush();
  }

  @Override
  public final void onStatusResult(LocationStatusResult locationStatusResult) {
    // Only the status is used; the task completes from it alone.
    TaskUtils.setVoidResultOrException(locationStatusResult.getStatus(), this.holder);
  }
}
