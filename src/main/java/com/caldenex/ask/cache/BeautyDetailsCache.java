/*
 * Keeps one string per cache key in a file under getCacheDirPath(), with a three-hour limit.
 * saveString writes the file. getCachedContent checks the file's age and the network state and, if
 * the entry may be used, reads the file back in one pass; otherwise it returns null.
 */
package com.caldenex.ask.cache;

import android.content.Context;

import com.caldenex.android.net.NetworkChecker;
import com.caldenex.asklib.cache.BaseCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class BeautyDetailsCache extends BaseCache {
    String cacheKey = null;
    private Context context;

    public BeautyDetailsCache(Context context, String cacheKey) {
        super(context);
        this.context = context;

        this.cacheKey = cacheKey;
    }

    @Override
    public final long getMaxAgeHours() {
        return 3L;
    }

    @Override
    public final String getSubDir() {
        return "beautydetails";
    }

    @Override
    public final String getFileName() {
        return cacheKey;
    }

    public final void saveString(String content) {
        File f = new File(getCacheDirPath(), getFileName());
        try {
            if (f.exists() == false) {
                f.createNewFile();
            }
            OutputStream out = new FileOutputStream(f);
            // Overwrites any earlier content using the platform default charset; an IOException is
            // only printed.
            out.write(content.getBytes());
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final String getCachedContent() {
        String stringPath = null;
        File f = new File(getCacheDirPath(), getFileName());
        stringPath = f.getAbsolutePath();
        if (f.exists()) {
            long lastModified = f.lastModified();
            long time = System.currentTimeMillis();
            // Age in whole hours by integer division, e.g. 200 minutes gives 3 hours and passes,
            // while 240 minutes gives 4 and does not.
            long minutes = (time - lastModified) / 1000 / 60;
            long hours = minutes / 60;
            long day = hours / 24;
            final String lastModDate = cacheKey + "write in : " + day + "天 " + hours + "小时 " + minutes + "分";
            // The file stays usable while it is fresh or while the network is unavailable
            if ((getMaxAgeHours() <= 0) || (hours <= 3) || (new NetworkChecker(context).isNetworkAvailable() == false)) {
                // Reached when the age is within the literal 3, which matches getMaxAgeHours(), or
                // when the NetworkChecker reports no network.
                stringPath = f.getAbsolutePath();
            } else {
                stringPath = null;
            }

        } else {
            stringPath = null;
        }
        if (stringPath != null) {
            File cache = new File(stringPath);
            if (cache.exists()) {
                try (FileInputStream fr = new FileInputStream(cache)) {
                    // The buffer is sized by available(); any failure is printed and the method
                    // falls through to null.
                    byte[] buf = new byte[fr.available()];
                    fr.read(buf);
                    String str = new String(buf);
                    return str;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Null covers a missing file, a stale file while online, and a failed read.
        return null;
    }
}
