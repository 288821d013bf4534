/*
 * Serves as the callback given to the handler built in NewsDetailActivity.shareToWeibo. Only
 * a(Bundle) acts: it builds an a_2 from the access_token and expires_in values, hands it with the
 * activity to com.weibo.sdk.android.c.a_2.a, and then opens the same share compose dialog that
 * ShareClickListener builds. The other three callbacks do nothing.
 */
package com.caldenex.newslibforman.activity;

import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.caldenex.newslibforman.IdRes;
import com.caldenex.newslibforman.LayoutRes;

import android.app.AlertDialog;

final class WeiboAuthListener implements com.weibo.sdk.android.d {
	final NewsDetailActivity activity;

	WeiboAuthListener(NewsDetailActivity newsDetailActivity) {
		activity=newsDetailActivity;
	}

	@Override
	public final void a() {

	}

	@Override
	public final void a(Bundle arg0) {
		arg0.toString();
		// Both values are read as strings; a missing key yields null.
		String token = arg0.getString("access_token");
		String expires_in = arg0.getString("expires_in");
		com.weibo.sdk.android.a_2 session=new com.weibo.sdk.android.a_2(token,expires_in);
		com.weibo.sdk.android.c.a_2.a(activity, session);
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(LayoutRes.dialog_weibo_share, null);
		Button cancelButton=(Button)layout.findViewById(IdRes.share_cancel);
		Button submitButton=(Button)layout.findViewById(IdRes.share_submit);
		EditText replyInput=(EditText)layout.findViewById(IdRes.share_input);
		if(activity.newsItem.getTitle() != null) {
			replyInput.setText(activity.newsItem.getTitle());
			replyInput.setSelection(activity.newsItem.getTitle().length());
		}
		TextView countView = (TextView) layout.findViewById(IdRes.share_count);
		// Same counter rule as ShareClickListener: 130 minus the title and category lengths, with
		// a null title counted as 0.
		countView.setText(String.valueOf(130 - (activity.newsItem.getTitle() == null ? 0 : activity.newsItem.getTitle().length()) - activity.newsItem.getCategory().length()));
		cancelButton.setOnClickListener(new CancelReplyListener(activity));
		submitButton.setOnClickListener(new ReplySubmitListener(activity,replyInput));
		replyInput.addTextChangedListener(new LimitTextWatcher(activity,replyInput,countView));
		
		// Kept on the activity so the cancel and submit listeners can close it.
		activity.replyDialog=new AlertDialog.Builder(activity).create();
		activity.replyDialog.setView(layout, 0, 0, 0, 0); 
		activity.replyDialog.show();
		WindowManager wm=activity.getWindowManager();
		
	    Window window = activity.replyDialog.getWindow(); 
	    Display d=wm.getDefaultDisplay();
	    android.view.WindowManager.LayoutParams p = window.getAttributes(); 
	    // Half the display height and its full width, as in ShareClickListener.
	    p.height = (int) (d.getHeight() * 0.5);  
	    p.width=d.getWidth();
	    window.setAttributes(p);	
	}
	@Override
	public final void a(com.weibo.sdk.android.e arg0) {

	}
	@Override
	public final void a(com.weibo.sdk.android.f arg0) {

	}

}
