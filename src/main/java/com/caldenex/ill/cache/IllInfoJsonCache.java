/*
 * A FileCache for a single file, illinfo.json, in the illinfo subdirectory. getCachedPath copies
 * the bundled asset of the same name into the cache directory when the file is missing. It then
 * calls fetch when the file is at least 72 hours old and the network is available. onResult and
 * saveString overwrite the file with the string they are given. readCachedString goes through
 * getCachedPath, so any read may start a refresh, and returns null if the file is missing or
 * cannot be read.
 */
package com.caldenex.ill.cache;

import android.content.Context;

import com.caldenex.android.net.FileCache;
import com.caldenex.android.net.NetworkChecker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class IllInfoJsonCache extends FileCache {
    String fileName;
    /**
     * Kept for opening the assets and for the network check.
     */
    private Context testContext;

    public IllInfoJsonCache(Context context) {
        super(context);
        this.fileName = "illinfo.json";
        this.testContext = context;
    }

    @Override // com.caldenex.android.net.FileCache
    public final void onResult(Object result) {
        // The result must be a String; it replaces the whole file, encoded with the platform
        // default charset.
        String json = (String) result;
        File out = new File(getCacheDirectory(), this.fileName);
        try {
            FileOutputStream fos = new FileOutputStream(out);
            fos.write(json.getBytes());
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override // com.caldenex.android.net.FileCache
    public final void saveString(String str) {
        File out = new File(getCacheDirectory(), this.fileName);
        try {
            FileOutputStream fos = new FileOutputStream(out);
            fos.write(str.getBytes());
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override // com.caldenex.android.net.FileCache
    public final String readCachedString() {
        String cachedPath = getCachedPath();
        File jsonfile = new File(cachedPath);
        String json = null;
        if (jsonfile.exists()) {
            try (FileInputStream stream = new FileInputStream(jsonfile)) {
                // available() sizes the buffer for the whole file, which is then filled with one
                // read.
                byte[] buffer = new byte[stream.available()];
                stream.read(buffer);
                String str = new String(buffer);
                json = str;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    @Override // com.caldenex.android.net.FileCache
    public final String getSubDirectory() {
        return "illinfo";
    }

    @Override // com.caldenex.android.net.FileCache
    public final String getFileName() {
        return this.fileName;
    }

    @Override // com.caldenex.android.net.FileCache
    public final String getCacheKey() {
        return "http://api.example/api/mobile_app_new.php?act=disease3_index";
    }

    @Override // com.caldenex.android.net.FileCache
    public final long getExpireHours() {
        return 72L;
    }

    @Override // com.caldenex.android.net.FileCache
    public final String getCachedPath() {
        File cacheFile = new File(getCacheDirectory(), this.fileName);
        cacheFile.getAbsolutePath();
        if (!cacheFile.exists()) {
            try {
                InputStream inputStream = this.testContext.getAssets().open(this.fileName);
                FileOutputStream out = new FileOutputStream(cacheFile);
                byte[] buffer = new byte[1024];
                while (true) {
                    // Copies in 1024-byte chunks until read returns 0 or -1.
                    int temp = inputStream.read(buffer);
                    if (temp <= 0) {
                        break;
                    }
                    out.write(buffer, 0, temp);
                }
                inputStream.close();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // lastModified is 0 when the file still does not exist, so a failed copy counts as very
        // old. min holds whole hours: a file written 73.5 hours ago gives 4410 minutes and 73
        // hours, which reaches 72.
        long modified = cacheFile.lastModified();
        long dur = System.currentTimeMillis() - modified;
        long dur2 = dur / 60000;
        long min = dur2 / 60;
        if (72 >= 0 && min >= 72 && new NetworkChecker(this.testContext).isAvailable()) {
            fetch();
        }
        return cacheFile.getAbsolutePath();
    }
}
