/*
 * Keeps one string per cache key in a file under getCacheDirPath(), usable for 168 hours (seven
 * days). saveContent writes the file, and getCachePath returns its absolute path only when the age
 * and network checks allow it. getCachedContent reads the file at that path and leaves null on any
 * miss.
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

public final class FeedbackCache extends BaseCache {
    String cacheKey = null;
    private Context context;

    public FeedbackCache(Context context, String cacheKey) {
        super(context);
        this.context = context;

        this.cacheKey = cacheKey;
    }

    @Override
    public final String getFileName() {
        return cacheKey;
    }

    public final void saveContent(String content) {
        File f = new File(getCacheDirPath(), getFileName());
        try {
            if (f.exists() == false) {
                f.createNewFile();
            }
            OutputStream out = new FileOutputStream(f);
            // Overwrites earlier content using the platform default charset; an IOException is
            // only printed.
            out.write(content.getBytes());
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final String getSubDir() {
        return "feadback";
    }

    @Override
    public final long getMaxAgeHours() {
        return 168L;
    }

    public final String getCachePath() {
        File f = new File(getCacheDirPath(), getFileName());

        String stringPath = null;

        if (f.exists()) {

            long lastModified = f.lastModified();
            // 60000 ms is one minute, so dividing by 60 again gives whole hours: 168 h 30 min
            // counts as 168 and still passes.
            long ageInHours = (System.currentTimeMillis() - lastModified) / 60000 / 60;
            // The file stays usable while it is fresh or while the network is unavailable
            if ((getMaxAgeHours() <= 0) || (ageInHours <= 168) || (new NetworkChecker(context).isNetworkAvailable() == false)) {
                // Reached when the age is within the literal 168, which matches getMaxAgeHours(),
                // or when no network is reported.
                stringPath = f.getAbsolutePath();
            } else {
                stringPath = null;
            }
        } else {
            stringPath = null;
        }
        // Null means the file is missing, or stale while the network is up.
        return stringPath;
    }

    public final String getCachedContent() {
        String content = null;
        String stringPath = getCachePath();
        if (stringPath != null) {
            File cache = new File(stringPath);
            if (cache.exists()) {
                FileInputStream fr;
                try {
                    fr = new FileInputStream(cache);
                    // One read into a buffer sized by available(); an exception leaves content
                    // null.
                    byte[] buf = new byte[fr.available()];
                    fr.read(buf);
                    content = new String(buf);
                    fr.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return content;
    }
}
