/*
 * Completion listener that turns an asynchronous LocationAvailability task into a blocking call,
 * where the waiting thread awaits the latch and then reads the reference.
 */
package location.internal;

import com.google.android.gms.location.LocationAvailability;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import tasks.OnCompleteListener;
import tasks.Task;

/** Stores a successful `LocationAvailability` result and releases the latch. */
final class LocationAvailabilityCallback implements OnCompleteListener {

  private final AtomicReference ref;
  private final CountDownLatch latch;

  LocationAvailabilityCallback(AtomicReference ref, CountDownLatch latch) {
    this.ref = ref;
    this.latch = latch;
  }

  @Override
  public final void onComplete(Task task) {
    // The latch is counted down on failure and cancellation too, leaving the reference unchanged,
    // so the waiter wakes at once instead of running into its timeout.
    if (task.isSuccessful()) {
      ref.set((LocationAvailability) task.getResult());
    }
    latch.countDown();
  }
}
