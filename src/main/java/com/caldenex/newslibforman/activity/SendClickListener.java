/*
 * Posts the typed comment: logged-out users are sent to the login screen instead, and blank or
 * whitespace-only input does nothing.
 */
package com.caldenex.newslibforman.activity;

import android.view.View;

import com.caldenex.android.net.UserSession;
import com.caldenex.expertlib.util.IntentLauncher;
import com.caldenex.newslibforman.StringRes;

final class SendClickListener implements android.view.View.OnClickListener {
	final NewsDetailActivity activity;

	SendClickListener(NewsDetailActivity newsDetailActivity) {
		activity=newsDetailActivity;
	}

	public final void onClick(View view) {
		if (UserSession.isLoggedOut()) {
			IntentLauncher.launchActivity(activity, "Login_jump");
		}
		else if (!activity.commentInput.getText().toString().trim().equals("")) {
			activity.statusText.setText(StringRes.comment_sending);
			PostCommentTask newTask = new PostCommentTask(activity);
			newTask.execute("");
			// The button stays disabled after PostCommentTask starts, so further taps cannot start
			// another post while it is off.
			activity.sendButton.setEnabled(false);
		}
	}
}
