package location.internal;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Waits on a latch for a bounded time. */
final class Latches {

    private Latches() {
    }

    /**
     * True when the latch reached zero within the timeout. An interrupt ends the wait with false
     * and leaves the thread's interrupt flag set.
     */
    static boolean await(CountDownLatch latch, long timeout, TimeUnit unit) {
        try {
            return latch.await(timeout, unit);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
