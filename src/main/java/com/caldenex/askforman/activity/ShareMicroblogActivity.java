/*
 * Shows a share screen with a text box and a send button, reading shareTag and picPath from the
 * launching intent. Pressing send when shareTag is sina, compared without case, runs
 * ShareTextRunnable on a new thread, off the main thread. Other tags do nothing on send. One
 * response callback shows the response's string form with 分享 appended as a long toast.
 */
package com.caldenex.askforman.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.caldenex.askforman.R;

public class ShareMicroblogActivity extends Activity implements View.OnClickListener, com.tencent.mm.sdk.openapi.f,
        com.weibo.sdk.android.net.g
{
    EditText contentInput; 
    Button sendButton; 
    String content;
    String picPath;
    String shareTag;

	@Override
    public final void a() {
		
    }
    
	@Override
    public final void a(final com.tencent.mm.sdk.openapi.a_2 wxBaseResp) {
    	final String string = wxBaseResp.toString();
        new StringBuilder(String.valueOf(string)).append("分享");
    }
    
	@Override
    public final void a(final com.tencent.mm.sdk.openapi.b wxSendResp) {
    	String string = wxSendResp.toString();
    	string = String.valueOf(string)+"分享";
    	int errCode = wxSendResp.a;
    	Toast.makeText(this, string, Toast.LENGTH_LONG).show();
	}
    
	@Override
    public final void a(com.weibo.sdk.android.f error) {
    }
    
	@Override
    public void onClick(View view) {
    	if(view.getId() == R.id.btnSend){
    		if(shareTag.equalsIgnoreCase("sina")) {
    			Thread shareToSina = new Thread(new ShareTextRunnable(this));
    			shareToSina.start();
    		}
    	}
    	
    }
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_microblog_page);
        contentInput = (EditText) findViewById(R.id.etContent);
        sendButton = (Button) findViewById(R.id.btnSend);
        sendButton.setOnClickListener(this);
        final Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            this.shareTag = extras.getString("shareTag");
            this.picPath = extras.getString("picPath");
        }
        // Defaulting to weixin keeps onClick's equalsIgnoreCase from running on null when no
        // extras or no tag were passed.
        if (this.shareTag == null) this.shareTag = "weixin";
    }


}
