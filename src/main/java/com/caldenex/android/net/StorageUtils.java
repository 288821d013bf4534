/*
 * Reports the external storage path and mount state, and the free bytes on the data and external
 * volumes, through StatFs. External queries check the mount state first and fall back to an empty
 * path or to fallbackFreeSpace.
 */
package com.caldenex.android.net;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public final class StorageUtils {
    /**
     * Free-space result returned when external storage is not mounted; starts at -1.
     */
    static long fallbackFreeSpace = -1;

    public static String getExternalStoragePath() {
        return isExternalStorageMounted()
                ? Environment.getExternalStorageDirectory().toString()
                : "";
    }

    public static boolean isExternalStorageMounted() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    public static long getDataAvailableBytes() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();

        // Block size times available blocks, e.g. 4096 × 1000 = 4,096,000 bytes.
        return blockSize * stat.getAvailableBlocks();
    }

    public static long getExternalAvailableBytes() {
        if (isExternalStorageMounted()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();

            return blockSize * stat.getAvailableBlocks();
        } else {
            return fallbackFreeSpace;
        }
    }
}
