package servicesapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.os.IBinder;
import android.os.Looper;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/** The host's part for the tests and examples: the services app installed, the device's fixes. */
public final class ServicesAppHost {

    public static final String PACKAGE = "com.google.android.gms";

    private ServicesAppHost() {
    }

    /** Installs the services app at a version the availability check accepts; a bind of the action gets the broker. */
    public static void install(Application app, String action, String service, IBinder broker) {
        PackageInfo services = new PackageInfo();
        services.packageName = PACKAGE;
        services.versionCode = 12000000;
        services.applicationInfo = new ApplicationInfo();
        services.applicationInfo.packageName = PACKAGE;
        services.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(services);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(action).setPackage(PACKAGE), new ComponentName(PACKAGE, service), broker);
    }

    public static Location fix(double latitude, double longitude) {
        Location location = new Location(android.location.LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The blocking calls wait for the main looper, so they run on another thread while it runs. */
    public static <T> T offMain(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        while (!task.isDone()) {
            idle();
            Thread.sleep(5);
        }
        return task.get();
    }
}
