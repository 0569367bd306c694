// Stand-in for the engine host that loads plugins: the real host cannot be had here.
package engine;

import android.content.Context;

/** A plugin the engine attaches to and detaches from. */
public interface EnginePlugin {

  void onAttachedToEngine(PluginBinding binding);

  void onDetachedFromEngine(PluginBinding binding);

  /** What the engine hands a plugin when attaching it: its messenger and the application context. */
  class PluginBinding {
    private final Context applicationContext;
    private final BinaryMessenger binaryMessenger;

    public PluginBinding(Context applicationContext, BinaryMessenger binaryMessenger) {
      this.applicationContext = applicationContext;
      this.binaryMessenger = binaryMessenger;
    }

    public Context getApplicationContext() {
      return applicationContext;
    }

    public BinaryMessenger getBinaryMessenger() {
      return binaryMessenger;
    }
  }
}
