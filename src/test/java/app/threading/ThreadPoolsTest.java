/*
 * Tests three ways ThreadPools runs work: executeSafely on a pool thread, a serial executor that
 * runs tasks one by one in submission order, and a shared handler on a looper thread named
 * SDK_SUB. Each test waits on a CountDownLatch with a 5-second limit because the work runs off the
 * test thread.
 */
package app.threading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreadPoolsTest {
  @Test
  public void executeSafelyRunsOnAPoolThread() throws InterruptedException {
    CountDownLatch done = new CountDownLatch(1);
    // A one-element array lets the lambda publish its result. countDown and await make that write
    // visible to the test thread.
    Thread[] ran = new Thread[1];
    ThreadPools.executeSafely(() -> {
      ran[0] = Thread.currentThread();
      done.countDown();
    });
    assertTrue(done.await(5, TimeUnit.SECONDS));
    assertNotSame(Thread.currentThread(), ran[0]);
  }

  @Test
  public void serialExecutorKeepsOrderAndGoesOnAfterAThrowingTask() throws InterruptedException {
    Executor serial = ThreadPools.newSerialExecutor();
    List<Integer> order = Collections.synchronizedList(new ArrayList<>());
    CountDownLatch done = new CountDownLatch(1);
    for (int i = 0; i < 20; i++) {
      int n = i;
      serial.execute(() -> {
        order.add(n);
        if (n == 5) {
          // Task 5 throws after recording itself. Later numbers still showing up proves that a
          // failing task does not stop the queue.
          throw new IllegalStateException("task 5 fails");
        }
      });
    }
    // Queued last, so its countDown means all 20 tasks before it have run.
    serial.execute(done::countDown);
    assertTrue(done.await(5, TimeUnit.SECONDS));
    List<Integer> expected = new ArrayList<>();
    for (int i = 0; i < 20; i++) {
      expected.add(i);
    }
    assertEquals(expected, order);
  }

  @Test
  public void subHandlerRunsPostsOnTheSdkSubThread() throws InterruptedException {
    // getHandler returns one shared handler, and its looper is not the main one.
    assertSame(ThreadPools.getHandler(), ThreadPools.getHandler());
    assertNotSame(Looper.getMainLooper(), ThreadPools.getHandler().getLooper());
    CountDownLatch done = new CountDownLatch(1);
    String[] name = new String[1];
    ThreadPools.post(() -> {
      name[0] = Thread.currentThread().getName();
      done.countDown();
    });
    assertTrue(done.await(5, TimeUnit.SECONDS));
    assertEquals("SDK_SUB", name[0]);
  }
}
