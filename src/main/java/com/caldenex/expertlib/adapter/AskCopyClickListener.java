/*
 * Copies the text held by the owning long-press listener to the clipboard when the user confirms
 * the copy dialog.
 */
package com.caldenex.expertlib.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;

final class AskCopyClickListener implements DialogInterface.OnClickListener {
	final AskCopyListener owner;

	AskCopyClickListener(AskCopyListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The legacy android.text.ClipboardManager is reached through the ConversationAdapter's
		// context, and any earlier clipboard text is replaced.
		ClipboardManager clip = (ClipboardManager) owner.owner.context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		clip.setText(owner.text);
	}

}
