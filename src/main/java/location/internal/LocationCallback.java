/*
 * Latch-and-reference handoff for a Location result: a failed task leaves the reference unchanged
 * but still counts the latch down, so the waiting thread is released either way.
 */
package location.internal;

import android.location.Location;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import tasks.OnCompleteListener;
import tasks.Task;

final class LocationCallback implements OnCompleteListener {

  LocationCallback(AtomicReference ref, CountDownLatch latch) {
    this.ref = ref;
    this.latch = latch;
  }

  @Override
  public final void onComplete(Task task) {
    if (task.isSuccessful()) {
      ref.set((Location) task.getResult());
    }
    latch.countDown();
  }

  private final AtomicReference ref;
  private final CountDownLatch latch;
}
