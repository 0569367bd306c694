package location.internal;

import android.location.Location;

import com.google.android.gms.common.api.Status;

import app.internal.TaskUtils;

import tasks.TaskCompletionSource;

/**
 * Completes the held task with the status and location received from the binder callback.
 */
final class LocationCallbackAdapter2 extends LocationStatusStub {
  final TaskCompletionSource callback;

  LocationCallbackAdapter2(TaskCompletionSource taskCompletionSource) {
    this.callback = taskCompletionSource;
  }

  @Override
  public final void onLocationUpdate(Status status, Location location) {
    TaskUtils.setResultOrException(status, location, this.callback);
  }
}
