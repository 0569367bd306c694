package app.autostart;

import android.content.Context;
import android.os.Build;

import app.threading.AppContextHolder;
import autostart.AutoStartHelper;

public class AutoStartChecker {

    /**
     * 判断自启动是否开启  先根据SDK版本调用不同的方法，再判断是否为OEM类型
     */
    public static boolean isAutoStartEnabled(Context context) {
        // The SDK-level checks take the context from the holder.
        AppContextHolder.setContext(context);
        // The OEM check runs only when the SDK-based check reports false, so either one can turn
        // the result on.
        boolean start = ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? new MarshmallowAutoStartCheck() : new LegacyAutoStartCheck()).isEnabled();
        if (!start) start = checkOemAutoStart(context);
        return start;
    }

    /**
     * 验证OEM定制过的厂商
     */
    private static Boolean checkOemAutoStart(Context context) {
        AutoStartHelper mAutoStartHelper = new AutoStartHelper(context);
        mAutoStartHelper.setInteractive(false);
        String systemName = Build.BRAND.toLowerCase();
        // Brand is lowercased, so the match ignores case; brands not listed here use the default
        // check.
        if (systemName.contains("oneplus") || systemName.contains("moto") || systemName.contains("xiaomi") || systemName.contains("lenovo")) {
            return mAutoStartHelper.checkVendor();
        } else {
            return mAutoStartHelper.checkDefault();
        }
    }
}
