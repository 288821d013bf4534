/*
 * Downloads one URL to a file on its own thread and reports through the manager's handler: what 0
 * before connecting, 2 with the file path once the body is written, and -1 with the exception on
 * any failure. The request carries a REFERER header made of the market and the device id joined by
 * a colon.
 */
package com.caldenex.android.net;

import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class FileDownloadRunnable implements Runnable {
    final DownloadManager manager;
	private final String url;
	private final String filePath;

    FileDownloadRunnable(DownloadManager manager, String url, String pathName) {
        this.manager = manager;
        this.url = url;
        filePath = pathName;
    }

    public final void run() {
        try {
            // Sent before any network work, so the start message arrives even when connecting
            // fails at once.
            Message msg = manager.handler.obtainMessage(0);
            manager.handler.sendMessage(msg);
            URL url = new URL(this.url);
            // 尝试发送Http请求
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // 连接延迟
            conn.setConnectTimeout(60000);
            // 读取延迟
            conn.setReadTimeout(60000);
            String refer = new AppInfo(manager.context).getMarket() + ":"
                    + new DeviceInfo(manager.context).getDeviceId();
            conn.setRequestProperty("REFERER", refer);

            // getInputStream sends the request; connect and read each give up after 60 seconds,
            // and the exception becomes a -1 message.
            InputStream in = conn.getInputStream();
            // 打开文件.
            File file = new File(filePath);
            // Any older file at the path is removed first, so the appending stream below starts
            // from an empty file.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            FileOutputStream out = new FileOutputStream(filePath, true);
            // 循环写入
            byte buffer[] = new byte[1024];
            int readSize = 0;

            // read returns -1 at end of stream, which ends the loop without a write; each pass
            // copies between 0 and 1024 bytes.
            while (readSize != -1) {
                // 从网络流中读取字节
                readSize = in.read(buffer);
                if (readSize >= 0) {
                    // 从缓冲中写入文件字符
                    out.write(buffer, 0, readSize);
                }
            }
            out.close();

            // 发送完成消息
            msg = manager.handler.obtainMessage(2,
                    filePath);
            manager.handler.sendMessage(msg);
        } catch (Exception e) {
            // The exception rides in msg.obj, and the URL and error are logged under MyError.
            Message msg = manager.handler.obtainMessage(-1, e);
            manager.handler.sendMessage(msg);
            Log.e("MyError", url);
            Log.e("MyError", e.toString());
        }
    }
}
