/*
 * Drives two plugins through a BinaryMessenger in a Robolectric test. Each plugin is attached to
 * one engine binding, messages are sent on its channel names, and send prints every reply. The
 * wake-lock plugin gets one toggle before an activity is attached, then toggles and queries while
 * attached, and one query after both detach calls, so the replies show its behaviour with and
 * without an activity. The run ends by handing the same engine binding and activity to the login
 * flow.
 */
package app.splash;

import android.app.Activity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import activity.ActivityBinding;
import app.wakelock.WakeLockPlugin;
import channel.MethodCall;
import engine.BinaryMessenger;
import engine.EnginePlugin;
import unnamed.BooleanResult;
import unnamed.FlagMessage;

/**
 * Does the engine's part: attaches the splash and wake-lock plugins to the stand-in engine with a
 * Robolectric activity, sends their calls and prints each reply.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginsExample {

  @Test
  public void run() {
    BinaryMessenger messenger = new BinaryMessenger();
    EnginePlugin.PluginBinding engine =
        new EnginePlugin.PluginBinding(RuntimeEnvironment.getApplication(), messenger);
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    SplashPlugin splash = new SplashPlugin();
    splash.onAttachedToEngine(engine);
    send(messenger, "flutter_native_splash", new MethodCall("getPlatformVersion", null));
    // An unknown method name shows the reply for a call the splash plugin does not handle.
    send(messenger, "flutter_native_splash", new MethodCall("unknown", null));

    WakeLockPlugin wakeLock = new WakeLockPlugin();
    wakeLock.onAttachedToEngine(engine);
    // Sent before onAttachedToActivity, so the plugin has no activity yet.
    send(messenger, "wakelock.toggle", new FlagMessage(true));
    wakeLock.onAttachedToActivity(new ActivityBinding(activity));
    send(messenger, "wakelock.toggle", new FlagMessage(true));
    send(messenger, "wakelock.isEnabled", null);
    send(messenger, "wakelock.toggle", new FlagMessage(false));
    send(messenger, "wakelock.isEnabled", null);
    wakeLock.onDetachedFromActivity();
    wakeLock.onDetachedFromEngine(engine);
    // Sent after both detach calls, showing the reply once the plugin is off the engine.
    send(messenger, "wakelock.isEnabled", null);
    splash.onDetachedFromEngine(engine);
    qq.login.LoginFlow.run(engine, activity);
  }

  /** Sends one message and prints the reply, showing a BooleanResult by its value. */
  static void send(BinaryMessenger messenger, String channel, Object message) {
    // Labels the output line with the method name for a MethodCall or the flag for a FlagMessage.
    // It is empty otherwise, as for the null isEnabled messages.
    String call = message instanceof MethodCall ? ((MethodCall) message).method
        : message instanceof FlagMessage ? "enabled=" + ((FlagMessage) message).getEnabled() : "";
    messenger.send(channel, message, reply -> {
      Object shown = reply;
      List<?> list = reply instanceof List ? (List<?>) reply : null;
      // A list starting with a BooleanResult is shown by its flag. Any other three-element list
      // prints only its first two entries, with the third replaced by a note.
      if (list != null && !list.isEmpty() && list.get(0) instanceof BooleanResult) {
        shown = "[enabled=" + ((BooleanResult) list.get(0)).getEnabled() + "]";
      } else if (list != null && list.size() == 3) {
        shown = list.subList(0, 2) + " (stack trace left out)";
      }
      System.out.println(channel + " " + call + " -> " + shown);
    });
  }
}
