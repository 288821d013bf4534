/*
 * Turns background results into UI feedback on the thread that created the activity's Handler:
 * message 0, posted by NewsDetailActivity.a(f), shows a network error toast, and message 1, posted
 * by a(), shows a share success toast.
 */
package com.caldenex.newslibforman.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.caldenex.newslibforman.StringRes;

final class DetailMessageCallback implements Handler.Callback {
	final NewsDetailActivity activity;

	DetailMessageCallback(NewsDetailActivity activity) {
		this.activity=activity;
	}

	@Override
	public final boolean handleMessage(Message arg0) {
		// The loading view shown by ReplySubmitListener is hidden for every message, including
		// codes other than 0 and 1.
		activity.loadingView.setVisibility(View.GONE);
		switch (arg0.what) {
			case 0:
				Toast.makeText(activity, StringRes.network_error, Toast.LENGTH_SHORT).show();
				break;
			case 1:
				Toast.makeText(activity, StringRes.share_success, Toast.LENGTH_SHORT).show();
				break;
		}
		// Returning false lets the Handler also run its own handleMessage afterwards.
		return false;
	}
}
