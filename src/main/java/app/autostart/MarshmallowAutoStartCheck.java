package app.autostart;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import app.threading.AppContextHolder;

/**
 * Auto-start check from Android 6.0 on: besides the stock boot rules, the app must be exempt from
 * battery optimization (Doze), or the system holds it back in the background.
 */
@TargetApi(Build.VERSION_CODES.M)
public class MarshmallowAutoStartCheck extends LegacyAutoStartCheck {

    @Override
    public boolean isEnabled() {
        if (!super.isEnabled()) {
            return false;
        }
        Context context = AppContextHolder.getContext();
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return power != null && power.isIgnoringBatteryOptimizations(context.getPackageName());
    }
}
