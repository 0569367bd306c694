/*
 * Robolectric tests of AutoStartChecker and AutoStartHelper against a shadowed package manager.
 * The stock check needs both the requested boot permission and a receiver that matches
 * BOOT_COMPLETED. Under the brand Xiaomi with the MIUI autostart screen installed, the checker
 * also needs a battery-optimization exemption. Without that screen it falls back to the stock
 * check.
 */
package app.autostart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowPackageManager;

import autostart.AutoStartHelper;

@RunWith(RobolectricTestRunner.class)
public class AutoStartCheckerTest {
  private static final ComponentName MIUI_SCREEN = new ComponentName(
      "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");

  private final Application app = RuntimeEnvironment.getApplication();
  private final ShadowPackageManager pm = shadowOf(app.getPackageManager());

  /** The app asks for the boot permission and has an enabled boot receiver. */
  private void allowBoot() {
    // The permission is written into the package info that the shadow package manager serves, so
    // lookups of the app's requested permissions see it.
    pm.getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions =
        new String[] {Manifest.permission.RECEIVE_BOOT_COMPLETED};
    ComponentName receiver = new ComponentName(app, "app.BootReceiver");
    pm.addReceiverIfNotPresent(receiver);
    // The filter lets a query for BOOT_COMPLETED receivers find this receiver.
    pm.addIntentFilterForReceiver(receiver, new IntentFilter(Intent.ACTION_BOOT_COMPLETED));
  }

  private void installMiuiScreen() {
    pm.addActivityIfNotPresent(MIUI_SCREEN);
    // The ACTION_MAIN filter makes the MIUI screen resolvable, which is what makes the vendor path
    // apply.
    pm.addIntentFilterForActivity(MIUI_SCREEN, new IntentFilter(Intent.ACTION_MAIN));
  }

  @Test
  public void stockBrandFollowsBootPermissionAndReceiver() {
    // With no permission and no receiver, the stock check is off.
    assertFalse(AutoStartChecker.isAutoStartEnabled(app));
    allowBoot();
    assertTrue(AutoStartChecker.isAutoStartEnabled(app));
  }

  @Test
  public void permissionWithoutBootReceiverIsOff() {
    pm.getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions =
        new String[] {Manifest.permission.RECEIVE_BOOT_COMPLETED};
    // The permission alone is not enough; the boot receiver is also required.
    assertFalse(new AutoStartHelper(app).checkDefault());
  }

  @Test
  public void vendorWithScreenNeedsTheSdkCheckIncludingBatteryExemption() {
    ShadowBuild.setBrand("Xiaomi");
    allowBoot();
    installMiuiScreen();
    assertFalse(AutoStartChecker.isAutoStartEnabled(app));
    // The non-interactive check must not open the vendor screen.
    assertNull(shadowOf(app).getNextStartedActivity());

    // Granting the battery-optimization exemption is the only change, and it turns the result to
    // true.
    shadowOf((PowerManager) app.getSystemService(PowerManager.class))
        .setIgnoringBatteryOptimizations(app.getPackageName(), true);
    assertTrue(AutoStartChecker.isAutoStartEnabled(app));
  }

  @Test
  public void vendorWithoutScreenFallsBackToStockCheck() {
    ShadowBuild.setBrand("Xiaomi");
    allowBoot();
    // Same brand but no vendor screen, so the stock check decides, and it passes once boot is
    // allowed.
    assertTrue(AutoStartChecker.isAutoStartEnabled(app));
  }

  @Test
  public void interactiveVendorCheckOpensTheScreen() {
    ShadowBuild.setBrand("Xiaomi");
    allowBoot();
    installMiuiScreen();
    // The interactive vendor check returns false and starts the MIUI autostart screen, read back
    // as the next started activity.
    assertFalse(new AutoStartHelper(app).checkVendor());
    assertEquals(MIUI_SCREEN, shadowOf(app).getNextStartedActivity().getComponent());
  }
}
