/*
 * Reports whether the app may start itself. The platform check, chosen by SDK level, runs first,
 * and the vendor check through the helper runs only when that returns false. A few brands take the
 * helper's vendor path and all others take its default path. The context goes into the holder
 * before the SDK check reads it.
 */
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
        // API 23 (M) and above uses the Marshmallow check; lower levels use the legacy one.
        boolean enabled = ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? new MarshmallowAutoStartCheck() : new LegacyAutoStartCheck()).isEnabled();
        if (!enabled) enabled = checkOemAutoStart(context);
        return enabled;
    }

    /**
     * 验证OEM定制过的厂商
     */
    private static Boolean checkOemAutoStart(Context context) {
        AutoStartHelper helper = new AutoStartHelper(context);
        helper.setInteractive(false);
        // Matching is by substring on the lowercased brand, so "Motorola" matches "moto".
        String brand = Build.BRAND.toLowerCase();
        if (brand.contains("oneplus") || brand.contains("moto") || brand.contains("xiaomi") || brand.contains("lenovo")) {
            return helper.checkVendor();
        } else {
            return helper.checkDefault();
        }
    }
}
