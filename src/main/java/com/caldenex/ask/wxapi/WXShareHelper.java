/*
 * Builds text, image and webpage share messages, wraps each in a j request with a prefixed
 * timestamp id and passes it to api.a. Both constructors get api from n.a, register an app id and
 * set timelineSupported, and the second also stores the title, page URL, thumbnail URL and
 * description that shareWebpage reads. shareText and shareImage take the c_3 flag as a parameter,
 * while shareWebpage uses timelineSupported.
 */
package com.caldenex.ask.wxapi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.openapi.e;
import com.tencent.mm.sdk.openapi.j;
import com.tencent.mm.sdk.openapi.n;
import com.caldenex.newslibforman.DrawableRes;

import java.net.URL;

/**
 * 微信分享工具类
 */
public final class WXShareHelper {

    //用户传入的分享数据
    String title;
    String thumbUrl;
    String description;
    String shareUrl = "http://m.site.example/";
    
    Activity activity;
    
    /**
     * Only shareWebpage reads this; it defaults to true until a constructor overwrites it.
     */
    private boolean timelineSupported = true;
    private e api;
    
    /** 默认分享的数据 */
    public WXShareHelper(Activity Activity){
    	// This constructor leaves title, thumbUrl and description null and keeps the default
    	// shareUrl.
    	this.activity = Activity;
    	api = n.a(Activity, "YOUR_WX_APP_ID");
        api.a("YOUR_WX_APP_ID");
        timelineSupported = isTimelineSupported();
    }
    
    /** 用户传入的分享数据 */
    public WXShareHelper(Activity Activity, String title, String shareUrl ,String thumbUrl, String description) {
    	this.activity = Activity;
    	this.shareUrl = shareUrl;
    	this.title = title;
        this.thumbUrl = thumbUrl;
        this.description = description;
        api = n.a(Activity, "YOUR_WX_APP_ID");
        api.a("YOUR_WX_APP_ID");
        timelineSupported = isTimelineSupported();
    }
    
    // 分享文字
    public final void shareText(String text, boolean isTimelineCb) {
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;
        
        j req = new j();
        req.a = buildMessageId("text");
        req.b = msg;
        req.c_3 = isTimelineCb ? 1 : 0;
        
        api.a(req);
    }
    
    // 分享图片
    public final void shareImage(String uri, String description, boolean isTimelineCb) {
        try {
            WXImageObject imageObj = new WXImageObject();
            imageObj.imageUrl = uri;
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObj;
            msg.description = description;
            
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // The bounds-only decode reads just the size, with no pixels; that stream is then used
            // up, so the full decode opens the URL again.
            opt.inJustDecodeBounds = true;
            
            BitmapFactory.decodeStream(new URL(uri).openStream(), null, opt);
            int width = opt.outWidth;
            int height = opt.outHeight;
            // Holds the longer side, which the loop below halves while sampleSize doubles.
            int inSampleSize = width > height ? width : height;
            int sampleSize = 1;
            
            int dstSize = 120;
            // Stops once another halving would drop below 120: for 1000x600 the side goes 1000,
            // 500, 250, 125, giving a sampleSize of 8 and a decode near 125x75.
            while (inSampleSize / 2 >= dstSize) {
                inSampleSize /= 2;
                sampleSize *= 2;
            }
            
            BitmapFactory.Options decodeOpt = new BitmapFactory.Options();
            decodeOpt.inSampleSize = sampleSize;
            
            Bitmap bm = BitmapFactory.decodeStream(new URL(uri).openStream(), null, decodeOpt);
            
            Bitmap bt = ImageUtils.compressBitmap(bm);
            
	        // Stretched to 100x100 regardless of the aspect ratio.
	        Bitmap thumbBmp = Bitmap.createScaledBitmap(bt, 100, 100, true);
	        bm.recycle();
	        
	        // Encoded without recycling, only to measure the PNG size, because thumbBmp may still
	        // be sent.
	        byte[] bitmapToPngBytes = ImageUtils.bitmapToPngBytes(thumbBmp, false);
	        
            String str = "";
            str = ""+ bitmapToPngBytes.length;
            
            // Above 32*1024 = 32768 bytes the bundled shareThumb drawable replaces the thumbnail;
            // otherwise thumbBmp is encoded again and recycled.
            if(bitmapToPngBytes.length > 1024*32){
            	msg.thumbData = ImageUtils.bitmapToPngBytes(BitmapFactory.decodeResource(activity.getResources(), DrawableRes.shareThumb), true);
            }else{
            	msg.thumbData = ImageUtils.bitmapToPngBytes(thumbBmp, true);
            }
	        
	        j  req = new j();
	        req.a = buildMessageId("img");
	        req.b = msg;
	        req.c_3 = isTimelineCb ? 1 : 0;
	        
	        api.a(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
    // 分享web地址
    public final void shareWebpage() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        
        byte[] thumbData = ImageUtils.downloadBytes(thumbUrl);
	    // The download is accepted only up to 30*1024 = 30720 bytes; null or larger data falls
	    // back to the shareThumb drawable.
	    if (thumbData != null && (thumbData.length <= 30*1024)) {
	        msg.thumbData = thumbData;
	    } else {
	        msg.thumbData = ImageUtils.bitmapToPngBytes(BitmapFactory.decodeResource(activity.getResources(), DrawableRes.shareThumb), true);
	    }
        
        j  req = new j();
        req.a = buildMessageId("webpage");
        req.b = msg;
        req.c_3 = timelineSupported ? 1 : 0;
        //调用发送消息的接口
        api.a(req);
    }
    
    /**
     * Returns the prefix followed by the current millisecond count, such as "img" plus that count;
     * a null prefix gives the count alone.
     */
    private static String buildMessageId(String extraInfo) {
        return extraInfo == null ? 
                String.valueOf(System.currentTimeMillis()) :
                    (extraInfo + System.currentTimeMillis());
    }

    private boolean isTimelineSupported() {
        return (api.a() >= 553779201);
    }
}
