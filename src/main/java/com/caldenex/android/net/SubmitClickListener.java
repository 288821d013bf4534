/*
 * Handles both buttons of the Weibo share dialog that ShareDialog builds, and reads that object's
 * dialog field to close it.
 */
package com.caldenex.android.net;

import android.view.View;
import android.widget.EditText;

import com.caldenex.askforman.R;

/** Closes the Weibo share dialog; its submit button also posts the typed text. */
final class SubmitClickListener implements View.OnClickListener {
	final ShareDialog owner;
	final EditText input;

	SubmitClickListener(ShareDialog owner, EditText input) {
		this.owner = owner;
		this.input = input;
	}

	public final void onClick(View v) {
		owner.dialog.dismiss();
		// The text is read here on the main thread, and the posting then runs on a new thread
		// instead of the main one.
		if (v.getId() == R.id.share_submit)
			new Thread(new ShareRunnable(this, input.getText().toString())).start();
	}
}
