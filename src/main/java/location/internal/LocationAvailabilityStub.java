/*
 * Receives the answer to a location availability query on a binder and completes a task with it.
 * handleTransaction unpacks transaction 1 and hands both objects to onLocationAvailability.
 * TaskUtils then sets the result or fails the task, depending on the status.
 */
package location.internal;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;

import app.internal.TaskUtils;

import tasks.TaskCompletionSource;

/**
 * Callback binder for an availability query. Transaction 1 carries a Status and then a
 * LocationAvailability, and completes the task from them.
 */
final class LocationAvailabilityStub extends BinderBase {
  final TaskCompletionSource callback;

  LocationAvailabilityStub(TaskCompletionSource taskCompletionSource) {
    super("com.google.android.gms.location.internal.ILocationAvailabilityStatusCallback");
    this.callback = taskCompletionSource;
  }

  @Override
  protected final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
    // Any other code is reported as unhandled by returning false.
    if (code != 1) {
      return false;
    }
    Status status = ParcelHelper.readParcelable(data, Status.CREATOR);
    LocationAvailability availability =
        ParcelHelper.readParcelable(data, LocationAvailability.CREATOR);
    // Bytes left over after the two objects mean the writer sent something else, so the call
    // throws instead of completing the task.
    ParcelHelper.enforceNoDataAvail(data);
    onLocationAvailability(status, availability);
    return true;
  }

  final void onLocationAvailability(Status status, LocationAvailability availability) {
    TaskUtils.setResultOrException(status, availability, this.callback);
  }
}
