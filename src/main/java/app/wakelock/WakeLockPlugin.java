/*
 * Connects the keep-screen-on controller to the engine's message channel and to the activity
 * lifecycle. Engine attach registers this object as the channel handler and creates the
 * controller; engine detach registers null in its place and drops the controller. Activity attach
 * and reattach pass the bound activity to the controller, and both detach callbacks clear it.
 * While no activity is set, messages and state queries throw NoForegroundActivityException. The
 * handlers assume engine attach has already run.
 */
package app.wakelock;

import androidx.annotation.NonNull;

import engine.EnginePlugin;

import activity.ActivityAware;

import activity.ActivityBinding;

import unnamed.BooleanResult;
import unnamed.FlagMessage;
import unnamed.MessageHandler;

/**
 * android 唤醒锁
 */
public final class WakeLockPlugin implements EnginePlugin, MessageHandler, ActivityAware {
    private WakeLockController wakeLockController;

    @Override
    public void handleMessage(@NonNull FlagMessage msg) throws NoForegroundActivityException {
        final WakeLockController controller = this.wakeLockController;
        assert controller != null;

        controller.applyMessage(msg);
    }

    @Override
    public void onAttachedToEngine(@NonNull EnginePlugin.PluginBinding binding) {
        //配置通道
        MessageHandler.Companion.setUp(binding.getBinaryMessenger(),
                this
        );
        wakeLockController = new WakeLockController();
    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityBinding binding) {
        // First attach and reattach after a configuration change share one path.
        onReattachedToActivityForConfigChanges(binding);
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        // Clears the activity like a full detach; the reattach callback supplies the new one.
        onDetachedFromActivity();
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityBinding binding) {
        final WakeLockController controller = this.wakeLockController;
        // The null check covers activity callbacks that come after engine detach has dropped the
        // controller.
        if (controller != null) controller.setActivity(binding.getActivity());
    }

    @Override
    public void onDetachedFromActivity() {
        final WakeLockController controller = this.wakeLockController;
        if (controller != null) controller.setActivity(null);
    }

    @Override
    public void onDetachedFromEngine(@NonNull PluginBinding flutterPluginBinding) {
        MessageHandler.Companion.setUp(flutterPluginBinding.getBinaryMessenger(), null);

        wakeLockController = null;
    }

    @Override
    public BooleanResult isEnabled() throws NoForegroundActivityException {
        assert wakeLockController != null;
        return wakeLockController.getState();
    }
}
