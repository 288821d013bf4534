/*
 * Fetches a URL as text on its own thread and reports through the manager's handler: what 0 first,
 * then 2 with the whole body, or -1 with the exception. Lines are read as UTF-8 and joined without
 * their line breaks, so a body of "a\nb" arrives as "ab".
 */
package com.caldenex.android.net;

import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

final class TextDownloadRunnable implements Runnable {
	final DownloadManager manager;
	private final String url;
	TextDownloadRunnable(DownloadManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

	public final void run() {
        try {
            // Start is signalled before connecting, so it arrives even when the URL is bad.
            Message localMessage1 = manager.handler.obtainMessage(0);
            manager.handler.sendMessage(localMessage1);
            String url = "download text  " + this.url;

            HttpURLConnection localHttpURLConnection = (HttpURLConnection) new URL(
                    this.url).openConnection();
            localHttpURLConnection
                    .setConnectTimeout(60000);
            localHttpURLConnection.setReadTimeout(60000);
            // Same REFERER value as file downloads: the market and the device id joined by a
            // colon.
            String str = new AppInfo(manager.context).getMarket() + ":"
                    + new DeviceInfo(manager.context).getDeviceId();
            localHttpURLConnection.setRequestProperty("REFERER", str);
            BufferedReader localBufferedReader = new BufferedReader(
                    new InputStreamReader(
                            localHttpURLConnection.getInputStream(),
                            "UTF-8"));
            StringBuffer localStringBuffer = new StringBuffer();
            // readLine returns null at end of stream; only then is the reader closed and the
            // result sent, and the return leaves the loop.
            while (true) {
                String line = localBufferedReader.readLine();
                if (line == null) {
                    localBufferedReader.close();
                    Message localMessage2 = manager.handler.obtainMessage(2,
                            localStringBuffer.toString());
                    manager.handler.sendMessage(localMessage2);
                    return;
                }
                localStringBuffer.append(line);
            }
        } catch (Exception localException) {
            // Bad URLs, 60-second connect or read timeouts and read errors all end here; the URL
            // and the error are logged under MyError.
            Message localMessage3 = manager.handler.obtainMessage(-1,
                    localException);
            manager.handler.sendMessage(localMessage3);
            Log.e("MyError", this.url);
            Log.e("MyError", localException.toString());
        }
    }

}
