/*
 * Puts the text kept by DocCopyListener on the clipboard once the user presses the confirm button.
 */
package com.caldenex.expertlib.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;

final class DocCopyClickListener implements DialogInterface.OnClickListener {
	final DocCopyListener owner;

	DocCopyClickListener(DocCopyListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The clipboard service is obtained from the context of the ConversationAdapter that owns
		// the listener, and its previous text is replaced.
		ClipboardManager clip = (ClipboardManager) owner.owner.context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		clip.setText(owner.text);
	}

}
