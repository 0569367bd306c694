/*
 * Implements the location API over a connected GoogleApiClient. Both getters make an asynchronous
 * LocationClient call blocking: each passes a TaskCompletionSource to the client, attaches a
 * listener that stores the result in an AtomicReference and counts down a one-shot latch, then
 * waits up to 30 seconds. requestLocationUpdates instead wraps the listener in a holder bound to
 * the calling thread's looper and hands the client an asynchronous call.
 */
package location.internal;

import android.location.Location;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import api.client.GoogleApiClient;
import api.client.PendingResult;

import app.api.common.Preconditions;

import app.internal.ResultListener;

import tasks.OnCompleteListener;
import tasks.Task;
import tasks.TaskCompletionSource;

import location.LastLocationRequest;
import location.LocationApi;
import location.LocationListener;
import location.LocationSettingsRequestFactory;

public final class LocationServiceImpl implements LocationApi {

  /** Creates a completion source whose task outcome is reported to `listener` as a `Status`. */
  static TaskCompletionSource createCompletionSource(ResultListener listener) {
    TaskCompletionSource tcs = new TaskCompletionSource<>();
    // The listener is attached before the source is returned, so whoever completes the task later
    // has its outcome mapped by StatusCallbackAdapter to success, canceled or the failure status.
    tcs.getTask().addOnMainCompleteListener(new StatusCallbackAdapter(listener));
    return tcs;
  }

  @Override
  public final LocationAvailability getLocationAvailability(GoogleApiClient client) {
    Preconditions.checkArgument(client != null, "GoogleApiClient parameter is required.");
    LocationClient locationClient = (LocationClient) client.getClient(LocationServices.clientKey);
    AtomicReference ref = new AtomicReference<>();
    CountDownLatch latch = new CountDownLatch(1 /* latchCount */);
    TaskCompletionSource tcs = new TaskCompletionSource<>();
    try {
      locationClient.getLocationAvailability(LocationSettingsRequestFactory.createDefault(), tcs);
    } catch (RemoteException e) {
      // A failed remote call returns null at once; no listener is attached and the latch is never
      // awaited.
      return null;
    }

    Task task = tcs.getTask();
    OnCompleteListener listener =
        new LocationAvailabilityCallback(ref, latch);

    task.addOnMainCompleteListener(listener);

    // Waits at most 30 seconds, and on timeout returns null even if the task completes later.
    // Within the window, the reference holds the result on success and stays null on failure.
    if (Latches.await(latch, 30L /* timeout */, TimeUnit.SECONDS)) {
      return (LocationAvailability) ref.get();
    }
    return null; // Timed-out
  }

  @Override
  public final Location getLastLocation(GoogleApiClient client) {
    Preconditions.checkArgument(client != null, "GoogleApiClient parameter is required.");
    LocationClient locationClient = (LocationClient) client.getClient(LocationServices.clientKey);
    AtomicReference ref = new AtomicReference<>();
    CountDownLatch latch = new CountDownLatch(1 /* latchCount */);
    TaskCompletionSource tcs = new TaskCompletionSource<>();
    try {
      locationClient.getLastLocation(new LastLocationRequest.Builder().build(), tcs);
    } catch (Exception e) {
      // Unlike the availability call, any Exception from the request gives null here, not only
      // RemoteException.
      return null;
    }
    Task task = tcs.getTask();
    OnCompleteListener listener =
        new LocationCallback(ref, latch);
    task.addOnMainCompleteListener(listener);

    if (Latches.await(latch, 30L, TimeUnit.SECONDS)) {
      return (Location) ref.get();
    }
    return null;
  }

  @Override
  public final PendingResult<Status> requestLocationUpdates(GoogleApiClient client,
          LocationRequest locRequest, LocationListener locListener) {
    // Must run on a thread that has a Looper; otherwise myLooper returns null and checkNotNull
    // fails. The holder delivers updates on that looper.
    Looper ambient = Looper.myLooper();
    Preconditions.checkNotNull(ambient, "invalid null looper");
    com.google.android.gms.common.api.internal.ListenerHolder holder =
        com.google.android.gms.common.api.internal.ListenerHolders.createListenerHolder(
            locListener, ambient, LocationListener.class.getSimpleName());
    return client.execute(
        new LocationRequestCall(this, client, holder, locRequest));
  }
}
