/*
 * Offers a standalone compose screen for a microblog post: onCreate copies the url, picPath and
 * content extras into fields and puts content into the input, and the send button starts
 * ShareMicroblogRunnable on a new thread.
 */
package com.caldenex.newslibforman.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.caldenex.newslibforman.IdRes;
import com.caldenex.newslibforman.LayoutRes;

public class ShareMicroblogActivity extends Activity implements View.OnClickListener, com.weibo.sdk.android.net.g {
	Button sendButton;
	EditText contentInput;
	String url,picPath,content;
	@Override public void onClick(View view) {
		if (view.getId() == IdRes.microblog_send) {
			new Thread(new ShareMicroblogRunnable(this)).start();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_share_microblog);
		contentInput=(EditText)findViewById(IdRes.microblog_input);
		sendButton=(Button)findViewById(IdRes.microblog_send);
		sendButton.setOnClickListener(this);
		Bundle bundle =getIntent().getExtras();
		// Without extras all three fields stay null and the input is given null, which a TextView
		// shows as empty.
		if (bundle != null) {
			url = bundle.getString("url");
			picPath=bundle.getString("picPath");
			content=bundle.getString("content");
		}
		contentInput.setText(content);
	}
	
	/**
	 * Both callback methods are empty, so results of the send are not reported on screen.
	 */
	@Override
	public final void a() {
		
	}

	@Override
	public final void a(com.weibo.sdk.android.f arg0) {
		
	}
}
