/*
 * Bitmap helpers for the share code: compressBitmap re-encodes a bitmap as JPEG at falling quality
 * until the data is about 32 KB, bitmapToPngBytes encodes PNG bytes and can recycle the source,
 * and downloadBytes fetches a URL and reads the body through readStreamBytes. Download and read
 * failures are printed and turn into a null result.
 */
package com.caldenex.ask.wxapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class ImageUtils {

    public static Bitmap compressBitmap(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        
        int options = 100;
        // Integer division means the loop runs while the data is 33792 bytes or more; 33000 bytes
        // gives 32, which stops it.
        while ((baos.toByteArray().length / 1024) > 32) { //循环判断如果压缩后图片是否大于32kb
            //第一个参数 ：图片格式 ，第二个参数： 图片质量，100为最高，0为最差  ，第三个参数：保存压缩后的数据的流 
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;//每次都减少10 
            
            String str = "";
            str = options+"+" + baos.toByteArray().length;
            
            // The qualities tried are 100, 90 and so on down to 10; after 10, options reaches 0
            // and the loop ends even if the data is still too large.
            if (options == 0) {
            	break;
            }
        }
        //把压缩后的数据baos存放到ByteArrayInputStream中  
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        //把ByteArrayInputStream数据生成图片  
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }
    
    public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling comes after compress so the pixels are still there for encoding; when true is
        // passed, callers must not use the bitmap afterwards.
        if (needRecycle) {
            bitmap.recycle();
        }
        
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return result;
    }
    
    /**
     * Reads byte by byte until -1; any exception, including the one thrown for a null stream, is
     * printed and leaves the result null.
     */
    private static byte[] readStreamBytes(InputStream inStream) {
        ByteArrayOutputStream outStream;
        byte[] data = null;
        try {
            outStream = new ByteArrayOutputStream();
            int read;
            do {
                read = inStream.read();
                if (read == -1) {
                    break;
                }
                outStream.write(read);
            } while (true);
            data = outStream.toByteArray();
            outStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public static byte[] downloadBytes(String url) {
        InputStream inputStream = null;
        try {
            URL u = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) u.openConnection();
            
            int responseCode = conn.getResponseCode();
            // On a non-200 status or a connection error, inputStream stays null, so the method
            // returns null.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                inputStream = conn.getInputStream();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return readStreamBytes(inputStream);
    }
}
