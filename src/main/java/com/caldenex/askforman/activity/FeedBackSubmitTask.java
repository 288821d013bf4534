/*
 * Submits the text of the feedback input, together with the device line number, behind a progress
 * dialog that cannot be cancelled. On success it sets isSubmitting, clears the input, hides the
 * keyboard and starts a fresh FeedBackLoadTask, which isSubmitting sends down its non-cached path.
 * On failure it shows a toast.
 */
package com.caldenex.askforman.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.caldenex.ask.api.FeedbackRequest;
import com.caldenex.askforman.R;

/**
 * 提交反馈
 * 
 */
final class FeedBackSubmitTask extends AsyncTask {
	final FeedBackActivity activity;
	public FeedbackRequest feedbackHelper;
	boolean succeeded = false;
	ProgressDialog progressDialog = null;

	private FeedBackSubmitTask(FeedBackActivity activity) {
		this.activity = activity;
		feedbackHelper = new FeedbackRequest(activity);
	}

	FeedBackSubmitTask(FeedBackActivity activity, byte i) {
		this(activity);
	}

	protected final void onPreExecute() {
		progressDialog = ProgressDialog.show(activity,
				activity.getString(R.string.tip_title),
				activity.getString(R.string.tip_loading), true, false);
	}

	protected final Object doInBackground(Object... params) {
		// With no input view nothing is sent and succeeded stays false, so the failure toast
		// shows.
		if (this.activity.feedbackInput != null) {
			String content = this.activity.feedbackInput.getText().toString();
			String telPhoneNum = this.activity.telephonyManager
					.getLine1Number();
			// getLine1Number may return null, and an empty string is sent in that case.
			if (telPhoneNum == null) {
				telPhoneNum = "";
			}
			succeeded = feedbackHelper.submitFeedback(content, telPhoneNum);
		}

		return null;
	}

	protected final void onPostExecute(Object result) {
		progressDialog.dismiss();
		if (succeeded) {
			activity.isSubmitting = true;
			this.activity.feedbackInput.setText("");

			this.activity.hideSoftInput();

			this.activity.loadingView.setVisibility(View.VISIBLE);
			(new FeedBackLoadTask(this.activity, (byte) 0))
					.execute(new String[] { "" });
		} else {
			Toast.makeText(this.activity, activity.getString(R.string.tip_load_failed),
					Toast.LENGTH_SHORT).show();
		}
	}

	protected final void onProgressUpdate(Object[] params) {
	}
}
