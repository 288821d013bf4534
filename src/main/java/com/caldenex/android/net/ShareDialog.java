/*
 * share starts a ShareAsyncTask, and shareToWeibo goes through Weibo. For Weibo, a stored sign-in
 * opens the edit dialog at once. Otherwise a sign-in handler is created with this object as its
 * listener, and a successful sign-in reaches a(Bundle), which passes the token on and then opens
 * the dialog. Both buttons of the dialog use SubmitClickListener, and both error callbacks end in
 * a failure toast.
 */
package com.caldenex.android.net;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.caldenex.askforman.R;

/** Shares a picture (title: its URL) with text (content) to WeChat or Moments, or to Weibo after sign-in. */
public final class ShareDialog implements com.weibo.sdk.android.d {
	final Activity activity;
	final View view;
	String title, content;
	boolean showProgress;
	AlertDialog dialog;
	private com.weibo.sdk.android.b.a_2 ssoHandler;
	/**
	 * This Handler binds to the thread that constructs the dialog. A message with what 1 shows the
	 * success toast, and any other value shows the failure toast.
	 */
	final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			Toast.makeText(activity, msg.what == 1 ? "分享成功" : "分享失败", Toast.LENGTH_SHORT).show();
		}
	};

	public ShareDialog(Activity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	public void share(String title, String content, boolean timeline) {
		this.title = title;
		this.content = content;
		showProgress = timeline;
		new ShareAsyncTask(this, (byte) 0).execute();
	}

	public void shareToWeibo(String title, String content) {
		this.title = title;
		this.content = content;
		if (com.weibo.sdk.android.c.a_2.a(activity).a()) {
			showWeiboDialog();
		} else {
			ssoHandler = new com.weibo.sdk.android.b.a_2(activity, com.weibo.sdk.android.b_2.a("YOUR_WEIBO_APP_KEY", "http://open.weibo.com/apps/YOUR_WEIBO_APP_KEY/info/advanced"));
			ssoHandler.a(this);
		}
	}

	void showWeiboDialog() {
		View layout = activity.getLayoutInflater().inflate(R.layout.dialog_weibo_share, null);
		EditText input = (EditText) layout.findViewById(R.id.share_input);
		TextView count = (TextView) layout.findViewById(R.id.share_count);
		input.setText(content);
		// The counter starts at 130 minus the text length: 20 characters show 110, and content
		// longer than 130 characters shows a negative number.
		count.setText(String.valueOf(130 - input.length()));
		input.addTextChangedListener(new TextLimitWatcher(this, input, count));
		layout.findViewById(R.id.share_submit).setOnClickListener(new SubmitClickListener(this, input));
		// Cancel uses the same listener, which posts the text only for the submit button's id.
		layout.findViewById(R.id.share_cancel).setOnClickListener(new SubmitClickListener(this, input));
		// Kept in the dialog field so that SubmitClickListener can dismiss it.
		dialog = new AlertDialog.Builder(activity).setView(layout).show();
	}

	/**
	 * The hosting activity must pass its results here for sign-in to finish. Until shareToWeibo
	 * creates a handler, this call does nothing.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (ssoHandler != null)
			ssoHandler.a(requestCode, resultCode, data);
	}

	public void a() {
	}

	public void a(Bundle values) {
		com.weibo.sdk.android.c.a_2.a(activity, new com.weibo.sdk.android.a_2(values.getString("access_token"), values.getString("expires_in")));
		showWeiboDialog();
	}

	public void a(com.weibo.sdk.android.e error) {
		// Both error callbacks send what 0, which shows the failure toast.
		handler.sendEmptyMessage(0);
	}

	public void a(com.weibo.sdk.android.f error) {
		handler.sendEmptyMessage(0);
	}
}
