/*
 * Bridges the location service callbacks to a caller. A connection-established signal is forwarded
 * to the remote listener's onFlush, and a status result completes the stored task through
 * TaskUtils.
 */
package location.internal;

import app.internal.TaskUtils;

import location.RemoteLocationListener;

import tasks.TaskCompletionSource;

final class ResultListenerAdapter extends ResultListener {
  final TaskCompletionSource source;
  final RemoteLocationListener listener;

  ResultListenerAdapter(TaskCompletionSource taskCompletionSource, RemoteLocationListener remoteListener) {
    this.source = taskCompletionSource;
    this.listener = remoteListener;
  }

  @Override
  public final void onConnectionEstablished() {
    // The connection signal is passed on as a flush notification and does not touch the task
    // source.
    this.listener.onFlush();
  }

  @Override
  public final void onStatusResult(LocationStatusResult locationStatusResult) {
    // Only the Status is read from the result, and the task completes with no value other than
    // that status outcome.
    TaskUtils.setVoidResultOrException(locationStatusResult.getStatus(), this.source);
  }
}
