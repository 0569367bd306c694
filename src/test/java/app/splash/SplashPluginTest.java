/*
 * Tests that SplashPlugin, once attached to an engine binding, answers getPlatformVersion on its
 * channel with "Android " plus the release, and replies null to any other method.
 */
package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Build;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import channel.MethodCall;
import engine.BinaryMessenger;
import engine.EnginePlugin;

@RunWith(RobolectricTestRunner.class)
public class SplashPluginTest {

  private static Object send(BinaryMessenger messenger, String method) {
    // Starts as a marker so a missing reply differs from a null one. Reading it straight after
    // send requires the reply callback to run synchronously.
    Object[] reply = {"no reply"};
    messenger.send("flutter_native_splash", new MethodCall(method, null), r -> reply[0] = r);
    return reply[0];
  }

  @Test
  public void answersPlatformVersionAndNotImplementedOtherwise() {
    BinaryMessenger messenger = new BinaryMessenger();
    new SplashPlugin().onAttachedToEngine(
        new EnginePlugin.PluginBinding(RuntimeEnvironment.getApplication(), messenger));

    assertEquals(Collections.singletonList("Android " + Build.VERSION.RELEASE),
        send(messenger, "getPlatformVersion"));
    assertNull(send(messenger, "getBatteryLevel"));
  }
}
