/*
 * Confirm-button handler for QuestionLongClickListener's dialog; it copies the reply text captured
 * at bind time to the clipboard through the adapter context's clipboard service.
 */
package com.caldenex.asklib.adapter;

import android.content.DialogInterface;
import android.text.ClipboardManager;

final class QuestionCopyClickListener implements DialogInterface.OnClickListener {
	QuestionCopyClickListener(QuestionLongClickListener parent){
		this.parent = parent;
	}
	public void onClick(DialogInterface arg0, int arg1) {
		ClipboardManager  localClipManager = (ClipboardManager)parent.adapter.context.getSystemService("clipboard");
		localClipManager.setText(parent.text);
	}
	
	final QuestionLongClickListener parent;
}
