/*
 * Confirm-button handler for the dialog that AnswerLongClickListener shows; it reaches the
 * clipboard service through the adapter's context and puts the parent's captured question text on
 * the clipboard.
 */
package com.caldenex.asklib.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;

final class AnswerCopyClickListener implements DialogInterface.OnClickListener {
	AnswerCopyClickListener(AnswerLongClickListener parent) {
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int which) {
		ClipboardManager localClipManager = (ClipboardManager)parent.adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
		localClipManager.setText(parent.text);
	}

	final AnswerLongClickListener parent;
}
