/*
 * Tests WakeLockPlugin's two channels, wakelock.toggle and wakelock.isEnabled, over a
 * BinaryMessenger. attach binds the plugin to a fresh engine before every test. The activity
 * binding then decides whether toggle can set or clear FLAG_KEEP_SCREEN_ON on the window and
 * whether isEnabled can read it. Replies are lists: one element on success, three on error, and
 * null once the plugin has left the engine.
 */
package app.wakelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.WindowManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import activity.ActivityBinding;
import engine.BinaryMessenger;
import engine.EnginePlugin;
import unnamed.BooleanResult;
import unnamed.FlagMessage;

@RunWith(RobolectricTestRunner.class)
public class WakeLockPluginTest {
  private final BinaryMessenger messenger = new BinaryMessenger();
  private final WakeLockPlugin plugin = new WakeLockPlugin();
  private EnginePlugin.PluginBinding engine;

  @Before
  public void attach() {
    engine = new EnginePlugin.PluginBinding(RuntimeEnvironment.getApplication(), messenger);
    plugin.onAttachedToEngine(engine);
  }

  private List<?> send(String channel, Object message) {
    // The marker shows when no reply came at all. A null reply, as after detaching, comes back as
    // null through the cast.
    Object[] reply = {"no reply"};
    messenger.send(channel, message, r -> reply[0] = r);
    return (List<?>) reply[0];
  }

  private boolean isEnabledReply() {
    // The first reply element is a BooleanResult whose getEnabled follows the window flag.
    return ((BooleanResult) send("wakelock.isEnabled", null).get(0)).getEnabled();
  }

  @Test
  public void toggleSetsAndClearsKeepScreenOnAndIsEnabledReadsIt() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    plugin.onAttachedToActivity(new ActivityBinding(activity));

    assertFalse(isEnabledReply());
    // A successful toggle replies with a one-element list.
    assertEquals(1, send("wakelock.toggle", new FlagMessage(true)).size());
    assertTrue((activity.getWindow().getAttributes().flags
        & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    assertTrue(isEnabledReply());

    send("wakelock.toggle", new FlagMessage(false));
    assertEquals(0, activity.getWindow().getAttributes().flags
        & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    assertFalse(isEnabledReply());
  }

  @Test
  public void withoutActivityBothMessagesGetErrorReply() {
    // The expected text comes from the exception type the plugin uses when it has no activity.
    String message = new NoForegroundActivityException().getMessage();
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    plugin.onAttachedToActivity(new ActivityBinding(activity));
    // Detaching leaves the plugin with no activity, so both handlers must fail.
    plugin.onDetachedFromActivity();

    List<?> toggle = send("wakelock.toggle", new FlagMessage(true));
    // Error replies have three elements, with the message at index 1.
    assertEquals(3, toggle.size());
    assertEquals(message, toggle.get(1));
    assertEquals(message, send("wakelock.isEnabled", null).get(1));
    // The failed toggle left the window's flag unset.
    assertEquals(0, activity.getWindow().getAttributes().flags
        & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }

  @Test
  public void detachingFromEngineClearsHandlers() {
    plugin.onDetachedFromEngine(engine);

    // After the engine detach no handler answers, so the reply is null.
    assertNull(send("wakelock.toggle", new FlagMessage(true)));
    assertNull(send("wakelock.isEnabled", null));
  }
}
