/*
 * Small helpers for the logger: token-key checks on strings and Bundles, external storage state
 * and free space, level-mask tests and date-format creation. SdkLogger uses containsAuthToken to
 * sanitize messages for its extra appender, ExternalStorage.getSpaceInfo to choose the log
 * directory and Flags.hasFlag to filter levels.
 */
package app.tracer;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.text.SimpleDateFormat;

public class SdkUtils {

    public static boolean hasAuthToken(Bundle parameters) {
        // Matches exact key names; true if any of the seven is present.
        return parameters.containsKey("access_token") || parameters.containsKey("pay_token") || parameters.containsKey("pfkey") || parameters.containsKey("expires_in") || parameters.containsKey("openid") || parameters.containsKey("proxy_code") || parameters.containsKey("proxy_expires_in");
    }

    public static boolean containsAuthToken(String input) {
        // Substring search: the nested checks return false only when none of the seven words
        // occurs, and a longer word such as proxy_expires_in also matches expires_in. Input must
        // be non-null; sanitize passes only non-empty text.
        if (!input.contains("access_token")) {
            if (!input.contains("pay_token")) {
                if (!input.contains("pfkey")) {
                    if (!input.contains("expires_in")) {
                        if (!input.contains("openid")) {
                            if (!input.contains("proxy_code")) {
                                if (!input.contains("proxy_expires_in")) {
                                    return false;
                                }
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    public static Bundle stripAuthToken(Bundle parameters) {
        if (!hasAuthToken(parameters)) {
            return parameters;
        }
        // Copies before removing, so the caller's Bundle keeps its keys; without any key the
        // original is returned unchanged.
        Bundle newParam = new Bundle(parameters);
        newParam.remove("access_token");
        newParam.remove("pay_token");
        newParam.remove("pfkey");
        newParam.remove("expires_in");
        newParam.remove("openid");
        newParam.remove("proxy_code");
        newParam.remove("proxy_expires_in");
        return newParam;
    }

    public static final class ExternalStorage {

        public static boolean isMounted() {
            String state = Environment.getExternalStorageState();
            // Read-only media counts as mounted as well.
            if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
                return true;
            }
            return false;
        }

        public static SpaceInfo getSpaceInfo() {
            if (!isMounted()) {
                return null;
            }
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            return SpaceInfo.of(externalStorageDirectory);
        }
    }

    public static final class Flags {

        public static final boolean hasFlag(int flags, int level) {
            // True when every bit of level is in flags. hasFlag(60, 4) is 4 == 4, true;
            // hasFlag(60, 2) is 0 == 2, false; level 0 always passes.
            return level == (flags & level);
        }
    }

    public static final class DateFormats {

        /**
         * The lint suppression covers building a SimpleDateFormat without an explicit locale; the
         * default locale applies.
         */
        @SuppressLint({"SimpleDateFormat"})
        public static SimpleDateFormat newFormat(String format) {
            return new SimpleDateFormat(format);
        }
    }

    public static class SpaceInfo {
        private File file;
        private long totalBytes;
        private long availableBytes;

        public static SpaceInfo of(File file) {
            SpaceInfo info = new SpaceInfo();
            info.setFile(file);
            String path = file.getAbsolutePath();
            // StatFs throws IllegalArgumentException for an unusable path; SdkLogger.getLogFile
            // catches it.
            StatFs stat = new StatFs(path);
            long blockSize = stat.getBlockSize();
            long total = stat.getBlockCount();
            long available = stat.getAvailableBlocks();
            // Products are taken in long. 2048 available blocks of 4096 bytes give 8,388,608,
            // exactly LogConfig.minSdcardFreeBytes, which getLogFile's strict > test rejects.
            info.setTotalBytes(total * blockSize);
            info.setAvailableBytes(available * blockSize);
            return info;
        }

        public void setTotalBytes(long totalSpace) {
            this.totalBytes = totalSpace;
        }

        public void setFile(File file) {
            this.file = file;
        }

        public long getTotalBytes() {
            return this.totalBytes;
        }

        public void setAvailableBytes(long availableSpace) {
            this.availableBytes = availableSpace;
        }

        public long getAvailableBytes() {
            return this.availableBytes;
        }

        @Override
        public String toString() {
            return String.format("[%s : %d / %d]", getFile().getAbsolutePath(), getAvailableBytes(), getTotalBytes());
        }

        public File getFile() {
            return this.file;
        }
    }
}
