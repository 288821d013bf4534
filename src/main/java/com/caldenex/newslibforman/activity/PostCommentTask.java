/*
 * Posts the detail page's comment text on a background thread, either as a new comment or as a
 * reply to activity.replyTarget, and then updates the page. onPreExecute shows the loading view
 * and doInBackground stores the outcome in posted. onPostExecute hides the loader, then either
 * clears the input and reloads the web page or shows an error toast. In every case it re-enables
 * the send button.
 */
package com.caldenex.newslibforman.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.newslibforman.StringRes;
import com.caldenex.newslibforman.api.CommentAddRequest;

/**
 * 发表评论.
 *
 */
final class PostCommentTask extends AsyncTask<Object, Object, Object> {
	/**
	 * 执行发表评论请求.
	 */
	CommentAddRequest sender;
	/**
	 * 发表评论结果成功与否.
	 */
	boolean posted;
	final NewsDetailActivity activity;
	@Override
	protected final Object doInBackground(Object... params) {
		// The input is trimmed before sending, and the reply target is passed as it is.
		posted = sender.postComment(activity.newsItem.getYiZhenId(), activity.commentInput.getText().toString().trim(),
				activity.replyTarget);
		return null;
	}

	@Override
	protected final void onPreExecute() {
		activity.loadingView.setVisibility(View.VISIBLE);
	}

	@Override
	protected final void onPostExecute(Object result) {
		activity.loadingView.setVisibility(View.GONE);
		if (posted) {
			activity.hideKeyboard();
			activity.commentInput.setText("");
			activity.commentInput.setHint("");
			activity.replying = true;
			Toast.makeText(activity, StringRes.commentPosted, Toast.LENGTH_SHORT).show();
			// 发表成功，如回复目标为空则表示为发表评论，重新加载页面并定位到新评论。
			if (activity.replyTarget.equals("")) {
				activity.webLoader.load(activity.url + "&time=" + System.currentTimeMillis() + "&#newcomment",
						"http://m.example");
			} else {
				activity.webLoader.load(activity.url + "&time=" + System.currentTimeMillis() + "&commentid=" + activity.replyTarget + "#top",
						"http://m.example");
			    // Cleared only after a reply, so the next post goes out as a top-level comment.
			    activity.replyTarget = "";
			}
		} else {
			// Only OPERATION_FAILURE shows the error code's own message; every other failure shows
			// the generic text.
			if (sender.getErrorCode() == ErrorCode.OPERATION_FAILURE) {
			Toast.makeText(activity, sender.getErrorCode().getMessage(), Toast.LENGTH_SHORT)
					.show();
			} else {
			Toast.makeText(activity, StringRes.postFailed, Toast.LENGTH_SHORT).show();
			}
		}
		activity.sendButton.setEnabled(true);
	}
	PostCommentTask(NewsDetailActivity newsDetailActivity)
	{
		activity = newsDetailActivity;
		sender = new CommentAddRequest(activity);
	}

	PostCommentTask(NewsDetailActivity newsDetailActivity, byte unused)
	{
		this(newsDetailActivity);
	}
}
