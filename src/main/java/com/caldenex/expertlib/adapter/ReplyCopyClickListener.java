/*
 * Copies the text of a ReplyCopyListener to the clipboard when its copy dialog is confirmed.
 */
package com.caldenex.expertlib.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;

final class ReplyCopyClickListener implements DialogInterface.OnClickListener {
	final ReplyCopyListener owner;

	ReplyCopyClickListener(ReplyCopyListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Reaches the clipboard through the ConversationAdapter's context, two owners up, and
		// overwrites whatever text it held.
		ClipboardManager clip = (ClipboardManager) owner.owner.context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		clip.setText(owner.text);
	}

}
