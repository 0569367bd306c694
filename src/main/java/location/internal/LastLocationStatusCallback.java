/*
 * Completes a task from a remote location-status callback by passing the received status and
 * location, together with the stored source, to TaskUtils.setResultOrException.
 */
package location.internal;

import android.location.Location;

import com.google.android.gms.common.api.Status;

import app.internal.TaskUtils;

import tasks.TaskCompletionSource;

final class LastLocationStatusCallback extends LocationStatusStub {
  final TaskCompletionSource source;

  LastLocationStatusCallback(TaskCompletionSource taskCompletionSource) {
    this.source = taskCompletionSource;
  }

  @Override
  public final void onLocationUpdate(Status status, Location location) {
    TaskUtils.setResultOrException(status, location, this.source);
  }
}
