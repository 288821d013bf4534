/*
 * Keeps downloaded text in a file under the cache directory. fetch downloads the key and onResult
 * writes the text to getFileName. readCachedString reads it back only when getCachedPath accepts
 * the file. That check compares the file's age in whole hours with getExpireHours, and an old file
 * is still used while the device has no network.
 */
package com.caldenex.android.net;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileCache extends BaseCache {

    public FileCache(Context context) {
        super(context);
    }

    public String getCacheKey() {
        return null;
    }

    public long getExpireHours() {
        return 720;
    }

    public String fetch() {
        // 获取KEY
        String cacheKey = getCacheKey();
        DownloadManager downloader = new DownloadManager(this.context);
        downloader.setResultListener(this);
        downloader.setErrorListener(this);
        downloader.downloadText(cacheKey);

        return null;
    }

    public String getCachedPath() {

        File f = new File(getCacheDirectory(), getFileName());
        // 绝对地址
        String path = f.getAbsolutePath();
        if (f.exists()) {
            long dt = f.lastModified();
            long nowDt = System.currentTimeMillis();
            // Ages are truncated at each step: a file written 150 minutes ago gives minDt 150,
            // hourDt 2 and dayDt 0.
            long minDt = (nowDt - dt) / 60000;
            long hourDt = minDt / 60;
            long dayDt = hourDt / 24;
            new StringBuilder(String.valueOf(getFileName())).append(
                    "write in : ").append(dayDt).append("天 ")
                    .append(hourDt).append("小时 ").append(minDt)
                    .append("分").toString();
            long expireHours = getExpireHours();
            // The file is used when expiry is off, its age is within the limit, or no network is
            // available to refresh it; with 720 hours, a file 721 hours old is returned only when
            // offline.
            if ((expireHours <= 0) || (hourDt <= expireHours)
                    || !new NetworkChecker(context).isNetworkAvailable()) {
                return f.getAbsolutePath();
            }
        }

        // Null for a missing file, or for an old one while online, in which case readCachedString
        // also returns null.
        return null;
    }

    @Override
    public void onResult(Object arg0) {
        // 转换数据类型
        String content = (String) arg0;

        // Runs on the handler's thread after a fetch succeeds; the text is encoded with the
        // platform default charset and replaces any earlier file content.
        File file = new File(getCacheDirectory(), getFileName());
        file.getAbsolutePath();
        // 写入文件
        OutputStream os;
        try {
            os = new FileOutputStream(file);
            os.write(content.getBytes());
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores text the caller already has as the cache file, overwriting what was there, with no
     * download.
     */
    public void saveString(String content) {

        File file = new File(getCacheDirectory(), getFileName());

        OutputStream os;
        try {
            if (!file.exists())
                file.createNewFile();

            os = new FileOutputStream(file);
            os.write(content.getBytes());
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public String readCachedString() {
        String data = null;
        // Null when the file is missing, or too old while online; data then stays null.
        String path = getCachedPath();
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                try (FileInputStream fIn = new FileInputStream(file)) {
                    // The buffer is sized from available() for the whole local file, and the bytes
                    // are decoded with the default charset.
                    byte[] buffer = new byte[fIn.available()];
                    fIn.read(buffer);
                    data = new String(buffer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return data;
    }

}
