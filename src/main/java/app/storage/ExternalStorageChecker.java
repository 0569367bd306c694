/*
 * Decides whether the app is installed on external storage. It reads the package's install flags
 * first and falls back to the path of its files directory only if the package lookup fails.
 */
package app.storage;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class ExternalStorageChecker {
    public static boolean isOnExternalStorage(Context context){
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // Only the external-storage bit is tested; other flag bits are ignored.
            return (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) == ApplicationInfo.FLAG_EXTERNAL_STORAGE;
        }catch (PackageManager.NameNotFoundException ne){}

        try{
            String path = context.getFilesDir().getAbsolutePath();
            // A path under /data/ counts as internal. Otherwise /mnt/ or /sdcard/ anywhere in the
            // path counts as external, so /mnt/sdcard/x gives true.
            if(path.startsWith("/data/")){
                return false;
            }else
                return path.contains("/mnt/") || path.contains("/sdcard/");
        }catch (Throwable th){}
        // Reached only when reading the path throws.
        return false;
    }
}
