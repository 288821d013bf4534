/*
 * On a long press, shows a copy dialog for a fixed text; the confirm button runs
 * DocCopyClickListener, and the cancel button only dismisses the dialog.
 */
package com.caldenex.expertlib.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.caldenex.expertlib.StringRes;

final class DocCopyListener implements View.OnLongClickListener {

	final ConversationAdapter owner;
	final String text;

	DocCopyListener(ConversationAdapter owner, String text) {
		super();
		this.owner = owner;
		this.text = text;
	}

	@Override
	public boolean onLongClick(View v) {
		new AlertDialog.Builder(owner.context)
				.setTitle(owner.context.getString(StringRes.copyTitle))
				.setPositiveButton(owner.context.getString(StringRes.confirm),
						new DocCopyClickListener(this))
				.setNegativeButton(owner.context.getString(StringRes.cancel), null)
				.show();
		// The press is reported as handled, so it does not also act as an ordinary click.
		return true;
	}
}
