/*
 * Activity with a title field and a share button. The button builds a webpage message from a fixed
 * URL, the entered title, a fixed description and a PNG thumbnail, and passes it in a j request to
 * api.a. onCreate gets api from n.a, registers an app id, sets timelineSupported from api.a() and
 * hands the launch intent with itself to api.a, and onNewIntent does the same for later intents.
 * The a(b) method turns the int field a of its argument into a toast.
 */
package com.caldenex.ask.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.openapi.a_2;
import com.tencent.mm.sdk.openapi.b;
import com.tencent.mm.sdk.openapi.e;
import com.tencent.mm.sdk.openapi.f;
import com.tencent.mm.sdk.openapi.j;
import com.tencent.mm.sdk.openapi.n;
import com.caldenex.newslibforman.DrawableRes;
import com.caldenex.newslibforman.IdRes;
import com.caldenex.newslibforman.LayoutRes;
import com.caldenex.newslibforman.StringRes;

import java.io.File;

public class WXEntryActivityDemo extends Activity implements View.OnClickListener, f {

    private e api;
    
    String webpageUrl = "http://m.site.example/";
    Button shareButton;
    EditText titleEdit;
    String title;
    String description;
    Bitmap thumbnail;
    private boolean timelineSupported = true;
    String imagePath = "";
    
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent comes first, so later getIntent calls return this intent rather than the
		// launch one.
		setIntent(intent);
        api.a(intent, this);
	}

	@Override
	public void a(a_2 req) {
	}

	@Override
	public void a(b resp) {
		int result = 0;
        // 0 maps to shareSuccess, -4 to shareDenied, -2 to shareCancelled and any other value to
        // shareUnknownError.
        switch (resp.a) {
        case 0:
            result = StringRes.shareSuccess;
            break;
        case -4:
            result = StringRes.shareDenied;
            break;
        case -2:
            result = StringRes.shareCancelled;
            break;
        default:
            result = StringRes.shareUnknownError;
            break;
        }
        Toast.makeText(this, result, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onClick(View v) {
        if (v.getId() == IdRes.shareButton) {
            //构造一个Req
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = webpageUrl;
            
            WXMediaMessage msg = new WXMediaMessage(webpage);
            title = this.titleEdit.getText().toString();
            msg.title = title;
            description = "分享时的提示 说明";
            msg.description = description;
            // When no file exists at imagePath, the bundled shareThumb drawable is decoded
            // instead.
            if(!new File(imagePath).exists()){
            	thumbnail = BitmapFactory.decodeResource(getResources(), DrawableRes.shareThumb);
            }else{
            	thumbnail = BitmapFactory.decodeFile(imagePath);
            }
            // The thumbnail is recycled once it is encoded, so the field then holds a recycled
            // bitmap.
            msg.thumbData = ImageUtils.bitmapToPngBytes(thumbnail, true);
            
            j req = new j();
            req.a = "webpage" + System.currentTimeMillis();
            req.b = msg;
            // c_3 is 1 when timelineSupported is true, otherwise 0.
            req.c_3 = timelineSupported ? 1 : 0;
            //调用api接口发送数据到微信
            api.a(req);
        }
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or those calls return null.
        setContentView(LayoutRes.shareActivity);
        //通过WXAPIFactory工厂获取IWXApI的示例
        api = n.a(this, "YOUR_DEMO_WX_APP_ID");
        //将应用的appId注册到微信
        api.a("YOUR_DEMO_WX_APP_ID");
        timelineSupported = (api.a() >= 553779201);
        api.a(getIntent(),this);
        
        shareButton = (Button) findViewById(IdRes.shareButton);
        shareButton.setOnClickListener(this);
        titleEdit = (EditText) findViewById(IdRes.titleInput);
	}
    
}
