/*
 * An ImageCache subclass that handles one JSON file, illness.json, in the ill subdirectory.
 * getCachedPath seeds the file from the bundled asset of the same name when it is missing. It then
 * calls fetch when the file is more than 24 hours old and the network is available. onResult
 * overwrites the file with the received string. readCachedContent returns the file text through
 * getCachedPath, so a read may start a refresh, or null when the file is missing or unreadable.
 */
package com.caldenex.ill.cache;

import android.content.Context;

import com.caldenex.android.net.NetworkChecker;
import com.caldenex.asklib.cache.ImageCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class IllnessCache extends ImageCache {
    String fileName;
    private Context testContext;

    public IllnessCache(Context context) {
        super(context, null);
        this.fileName = "illness.json";
        this.testContext = context;
    }

    @Override // com.caldenex.asklib.cache.ImageCache
    public final void onResult(Object result) {
        // The result must be a String; it replaces the whole file using the platform default
        // charset.
        String json = (String) result;
        File out = new File(getCacheDirPath(), this.fileName);
        out.getAbsolutePath();
        try {
            FileOutputStream fos = new FileOutputStream(out);
            fos.write(json.getBytes());
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override // com.caldenex.asklib.cache.ImageCache
    public final String getSubDir() {
        return "ill";
    }

    @Override // com.caldenex.asklib.cache.ImageCache
    public final String getFileName() {
        return this.fileName;
    }

    @Override // com.caldenex.asklib.cache.ImageCache
    public final long getMaxAgeHours() {
        return 24L;
    }

    @Override // com.caldenex.asklib.cache.ImageCache
    public final String getUrl() {
        return "http://api.example/api/illpost_new.php?act=ill_list&sign=YOUR_SIGN";
    }

    @Override // com.caldenex.asklib.cache.ImageCache
    public final String getCachedPath() {
        File cacheFile = new File(getCacheDirPath(), this.fileName);
        cacheFile.getAbsolutePath();
        if (!cacheFile.exists()) {
            try {
                InputStream inputStream = this.testContext.getAssets().open(this.fileName);
                FileOutputStream out = new FileOutputStream(cacheFile);
                byte[] buffer = new byte[1024];
                while (true) {
                    // Copies the asset in 1024-byte chunks until read returns 0 or -1.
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
        // lastModified is 0 for a missing file, which makes the age very large. Ages are whole
        // hours and the check is strict: a file written 24.5 hours ago gives hour 24 and is not
        // refreshed, one written 25 hours ago is.
        long modified = cacheFile.lastModified();
        long dur = System.currentTimeMillis() - modified;
        long min = dur / 60000;
        long hour = min / 60;
        long day = hour / 24;
        String timeStr = String.valueOf(this.fileName) + "write in : " + day + "天 " + hour + "小时 " + min + "分";
        if (24 > 0 && hour > 24 && new NetworkChecker(this.testContext).isAvailable()) {
            fetch();
        }
        return cacheFile.getAbsolutePath();
    }

    /**
     * Reads the whole file with one read into a buffer sized by available().
     */
    public final String readCachedContent() {
        String cachedPath = getCachedPath();
        File jsonfile = new File(cachedPath);
        String json = null;
        if (jsonfile.exists()) {
            try (FileInputStream stream = new FileInputStream(jsonfile)) {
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
}
