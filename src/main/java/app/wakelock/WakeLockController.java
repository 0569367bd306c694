/*
 * Holds the current activity and reads or changes the keep-screen-on flag of its window. The
 * activity is set or cleared from outside through setActivity. applyMessage and getState throw
 * NoForegroundActivityException while it is null, and isKeepScreenOn is called only after that
 * check, which its assert relies on.
 */
package app.wakelock;

import android.app.Activity;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.BooleanResult;
import unnamed.FlagMessage;

public final class WakeLockController {

    private Activity activity;

    private boolean isKeepScreenOn() {
        assert activity != null;

        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    public void setActivity(@Nullable Activity activity) {
        this.activity = activity;
    }

    public void applyMessage(@NonNull FlagMessage msg) throws NoForegroundActivityException {
        // The local copy makes the null check and the later window calls use the same activity
        // even if the field is reassigned.
        final Activity activity = this.activity;
        if (activity != null) {//请注意这里 需要前台 Activity
            final boolean currentFlag = isKeepScreenOn();
            //请求的常亮状态
            final Boolean enableFlag = msg.getEnabled();
            assert enableFlag != null;
            //请注意这里 根据状态设置常亮
            if (enableFlag) {
                // The flag is added only when unset and cleared below only when set, so asking for
                // the current state changes nothing.
                if (!currentFlag) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            } else if (currentFlag) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } else throw new NoForegroundActivityException();
    }

    @NonNull
    public BooleanResult getState() throws NoForegroundActivityException {
        if (activity == null) {
            throw new NoForegroundActivityException();
        }
        // Reports the window's current flag, not the last requested value.
        return new BooleanResult(isKeepScreenOn());
    }

}
