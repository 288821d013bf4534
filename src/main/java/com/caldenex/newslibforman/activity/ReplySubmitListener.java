/*
 * Submits the share dialog: shows the loading view, which DetailMessageCallback hides again,
 * builds the post text, closes the dialog and starts ReplyRunnable on a new thread.
 */
package com.caldenex.newslibforman.activity;

import android.view.View;
import android.widget.EditText;

final class ReplySubmitListener implements android.view.View.OnClickListener {
	final NewsDetailActivity activity;
	final EditText replyInput;

	ReplySubmitListener(NewsDetailActivity activity, EditText replyInput) {
		this.activity = activity;
		this.replyInput = replyInput;
	}

	public final void onClick(View view) {
		activity.loadingView.setVisibility(View.VISIBLE);
		String content = replyInput.getText().toString().trim();
		// The trimmed input gets the article category and a fixed tag appended, e.g. " Hi " with
		// category "C" becomes "HiC" followed by the tag.
		content = content + activity.newsItem.getCategory() + "@示例健康";
		activity.replyDialog.cancel();
		Thread thread = new Thread(new ReplyRunnable(this, content));
		thread.start();
	}
}
