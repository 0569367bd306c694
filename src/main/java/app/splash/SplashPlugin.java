/*
 * Answers "getPlatformVersion" calls on the "flutter_native_splash" channel with "Android " plus
 * the OS release, and reports any other method as not implemented. The channel is created on
 * attach, so attach must come before detach.
 */
package app.splash;

import android.os.Build;

import engine.EnginePlugin;

import channel.ChannelClient;
import channel.MethodCall;

/** Plugin answering platform version queries on the "flutter_native_splash" channel. */
public class SplashPlugin implements EnginePlugin, ChannelClient.MethodCallHandler {
  /// The channel through which this plugin receives method calls.
  private ChannelClient channel;

  @Override
  public void onAttachedToEngine(EnginePlugin.PluginBinding flutterPluginBinding) {
    channel = new ChannelClient(flutterPluginBinding.getBinaryMessenger(), "flutter_native_splash");
    channel.setMethodCallHandler(this);
  }

  @Override
  public void onMethodCall(MethodCall call, ChannelClient.ResultSink result) {
    // An exact, case-sensitive name match; any other name falls through to notImplemented.
    if (call.method.equals("getPlatformVersion")) {
      result.success("Android " + Build.VERSION.RELEASE);
    } else {
      result.notImplemented();
    }
  }

  @Override
  public void onDetachedFromEngine(EnginePlugin.PluginBinding binding) {
    // The handler is cleared so no calls reach this plugin after detach.
    channel.setMethodCallHandler(null);
  }
}
