/*
 * Checks TaskCompletionSource and its task. Completing the source with a result or an exception
 * notifies listeners: those with an executor run on it at once, and main-thread listeners run when
 * the main looper is idled. A task completes only once. After that, the set methods throw and the
 * try methods return false. getResult throws before completion and wraps a failure's cause.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskCompletionSourceTest {

    @Test
    public void resultReachesExecutorAndMainThreadListeners() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        List<String> seen = new ArrayList<>();
        // The executor Runnable::run runs the listener inline on the completing thread.
        source.getTask().addOnCompleteListener(Runnable::run, task -> seen.add("executor:" + task.getResult()));
        source.getTask().addOnMainCompleteListener(task -> seen.add("main:" + task.getResult()));

        source.setResult("done");
        // The main listener has not run yet; it is posted to the main looper and runs on idle.
        assertEquals(List.of("executor:done"), seen);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("executor:done", "main:done"), seen);
        assertTrue(source.getTask().isSuccessful());
        assertNull(source.getTask().getException());
    }

    @Test
    public void listenerAddedAfterCompletionRunsOnce() {
        TaskCompletionSource<Integer> source = new TaskCompletionSource<>();
        source.setResult(7);
        List<Integer> seen = new ArrayList<>();
        // The task is already complete, so with the inline executor the listener runs right away,
        // exactly once.
        source.getTask().addOnCompleteListener(Runnable::run, task -> seen.add(task.getResult()));
        assertEquals(List.of(7), seen);
    }

    @Test
    public void failureSurfacesThroughGetResultAndGetException() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        IllegalStateException cause = new IllegalStateException("boom");
        source.setException(cause);

        // A failure comes out of getResult as TaskRuntimeException, with the original as its
        // cause.
        TaskRuntimeException thrown = assertThrows(TaskRuntimeException.class, () -> source.getTask().getResult());
        assertSame(cause, thrown.getCause());
        assertSame(cause, source.getTask().getException());
        assertTrue(source.getTask().isComplete());
        assertFalse(source.getTask().isSuccessful());
    }

    @Test
    public void secondCompletionThrowsWhileTryVariantsReturnFalse() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        assertTrue(source.trySetResult("first"));

        // After the first completion, both set methods throw and both try methods return false,
        // and the first result stays.
        assertThrows(DuplicateTaskCompletionException.class, () -> source.setResult("second"));
        assertThrows(DuplicateTaskCompletionException.class, () -> source.setException(new RuntimeException()));
        assertFalse(source.trySetResult("third"));
        assertFalse(source.trySetException(new RuntimeException()));
        assertEquals("first", source.getTask().getResult());
    }

    @Test
    public void incompleteTaskRefusesGetResult() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        // Asking for the result before completion throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> source.getTask().getResult());
        assertFalse(source.getTask().isComplete());
    }
}
