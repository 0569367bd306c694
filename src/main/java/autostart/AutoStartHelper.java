package autostart;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Tells whether the app may start by itself (at boot). Stock Android allows it when the app holds
 * RECEIVE_BOOT_COMPLETED and has an enabled boot receiver; some vendors add a switch of their own
 * in their security app, which other apps cannot read.
 */
public class AutoStartHelper {

    private final Context context;

    private boolean interactive = true;

    public AutoStartHelper(Context context) {
        this.context = context;
    }

    /**
     * When interactive (the default), a vendor check opens the vendor's auto-start screen so the
     * user can switch it on.
     */
    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    /**
     * The stock check: the boot permission is granted and a boot receiver of the app is enabled.
     */
    public boolean checkDefault() {
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        if (pm.checkPermission(Manifest.permission.RECEIVE_BOOT_COMPLETED, packageName) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(packageName);
        return !pm.queryBroadcastReceivers(boot, 0).isEmpty();
    }

    /**
     * The check for this device's brand. Where the vendor's auto-start screen is present, its
     * switch can't be read, so the answer is false (and the screen is opened when interactive);
     * elsewhere the stock check answers.
     */
    public boolean checkVendor() {
        ComponentName screen = vendorScreen(Build.BRAND.toLowerCase());
        if (screen == null) {
            return checkDefault();
        }
        Intent intent = new Intent().setComponent(screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            return checkDefault();
        }
        if (interactive) {
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException | SecurityException e) {
                // the vendor screen refused to open; the answer stays the same
            }
        }
        return false;
    }

    /**
     * The auto-start screen of the vendor's security app; null for brands without one.
     */
    private static ComponentName vendorScreen(String brand) {
        if (brand.contains("xiaomi")) {
            return new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        } else if (brand.contains("oneplus")) {
            return new ComponentName("com.oneplus.security", "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity");
        } else if (brand.contains("lenovo")) {
            return new ComponentName("com.lenovo.security", "com.lenovo.security.purebackground.PureBackgroundActivity");
        }
        // moto and others keep stock Android's rules
        return null;
    }
}
