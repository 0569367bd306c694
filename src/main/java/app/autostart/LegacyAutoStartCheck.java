package app.autostart;

import android.content.Context;

import app.threading.AppContextHolder;

import autostart.AutoStartHelper;

/**
 * Auto-start check before Android 6.0: nothing but the stock boot rules limits it.
 */
public class LegacyAutoStartCheck {

    /**
     * False while the SDK holds no context.
     */
    public boolean isEnabled() {
        Context context = AppContextHolder.getContext();
        return context != null && new AutoStartHelper(context).checkDefault();
    }
}
