/*
 * Robolectric tests for LifecycleFragment2 on a framework Activity and SupportLifecycleFragment on
 * a FragmentActivity. Each test registers Recorder callbacks, drives the activity through its
 * lifecycle and checks which events reach them, including events replayed to a callback added
 * late. Both tests then show an error dialog through PlayServicesAvailability with the fragment
 * and click it via clickAndReturnResult. They expect the activity result to reach the callbacks
 * with the request code that was passed in. The main looper is idled after each step, so posted
 * work such as fragment transactions runs before the assertions.
 */
package app.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import play.availability.PlayServicesAvailability;

@RunWith(RobolectricTestRunner.class)
public class LifecycleFragmentTest {

    /** Records the events it is handed. */
    static final class Recorder extends LifecycleCallback {
        /**
         * Event names in arrival order. Results are recorded with both the request code and the
         * result code so one string checks both.
         */
        final List<String> events = new ArrayList<>();

        @Override public void onCreate(Bundle state) { events.add("create"); }
        @Override public void onStart() { events.add("start"); }
        @Override public void onResume() { events.add("resume"); }
        @Override public void onStop() { events.add("stop"); }
        @Override public void onDestroy() { events.add("destroy"); }
        @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
            events.add("result " + requestCode + " " + resultCode);
        }
    }

    /** Clicks the dialog's button and hands the resolution's result back to the activity. */
    private static void clickAndReturnResult(Activity activity) {
        // Takes the latest dialog as the error dialog; its positive button starts an activity for
        // a result.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("market://details?id=com.google.android.gms&referrer=d", started.intent.getDataString());
        // Delivering RESULT_OK (-1) back to the activity is what carries the result to the
        // fragment and on to the callbacks, giving the "result 9 -1" entry.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void frameworkFragmentStartsResolutionAndDeliversEventsAndResult() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        LifecycleFragment2 fragment = LifecycleFragment2.getFragment(activity);
        // A second getFragment call returns the fragment already attached instead of adding
        // another.
        assertSame(fragment, LifecycleFragment2.getFragment(activity));
        Recorder early = new Recorder();
        fragment.addCallback("early", early);
        // Each key can be registered only once; a second callback under the same key is rejected.
        assertThrows(IllegalArgumentException.class, () -> fragment.addCallback("early", new Recorder()));
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // A callback registered before start sees create, then start and resume, in that order.
        assertEquals(List.of("create", "start", "resume"), early.events);

        assertTrue(PlayServicesAvailability.getInstance()
                .showErrorDialogWithFragment(activity, fragment, 2, 9, null));
        shadowOf(Looper.getMainLooper()).idle();
        clickAndReturnResult(activity);
        // Index 3 is the first entry after create, start and resume.
        assertEquals("result 9 -1", early.events.get(3));

        controller.pause().stop();
        Recorder late = new Recorder();
        fragment.addCallback("late", late);
        shadowOf(Looper.getMainLooper()).idle();
        // A callback added after stop is replayed the stages the fragment has already passed, so
        // it sees create through stop.
        assertEquals(List.of("create", "start", "resume", "stop"), late.events);
        // getCallback finds the callback by key and type.
        assertSame(late, fragment.getCallback("late", Recorder.class));
    }

    @Test
    public void supportFragmentStartsResolutionAndDeliversEventsAndResult() {
        ActivityController<FragmentActivity> controller =
                Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        SupportLifecycleFragment fragment = SupportLifecycleFragment.getFragment(activity);
        shadowOf(Looper.getMainLooper()).idle();
        Recorder late = new Recorder();
        fragment.addCallback("late", late);
        shadowOf(Looper.getMainLooper()).idle();
        // Added after setup has already resumed the activity, the callback is still brought up to
        // resume.
        assertEquals(List.of("create", "start", "resume"), late.events);

        assertTrue(PlayServicesAvailability.getInstance()
                .showErrorDialogWithFragment(activity, fragment, 2, 9, null));
        shadowOf(Looper.getMainLooper()).idle();
        clickAndReturnResult(activity);
        assertEquals("result 9 -1", late.events.get(3));

        controller.pause().stop().destroy();
        // Entries 4 and 5 follow the result. Pause is not listed because Recorder does not
        // override onPause.
        assertEquals(List.of("stop", "destroy"), late.events.subList(4, 6));
    }
}
