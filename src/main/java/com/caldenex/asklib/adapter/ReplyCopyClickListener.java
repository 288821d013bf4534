/*
 * Confirm-button handler for ReplyLongClickListener's dialog; it puts the doctor row text captured
 * at bind time on the clipboard through the adapter context.
 */
package com.caldenex.asklib.adapter;

import android.content.DialogInterface;
import android.text.ClipboardManager;

final class ReplyCopyClickListener implements DialogInterface.OnClickListener {
	ReplyCopyClickListener(ReplyLongClickListener parent) {
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int which) {
		ClipboardManager localClipManager = (ClipboardManager) parent.adapter.context
				.getSystemService("clipboard");
		localClipManager.setText(parent.text);
	}

	final ReplyLongClickListener parent;
}
