/*
 * A long press opens a dialog offering to copy this listener's fixed text. Confirming runs
 * ReplyCopyClickListener, and cancelling only closes the dialog.
 */
package com.caldenex.expertlib.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.caldenex.expertlib.StringRes;

final class ReplyCopyListener implements View.OnLongClickListener {

	final ConversationAdapter owner;
	final String text;

	ReplyCopyListener(ConversationAdapter owner, String text) {
		super();
		this.owner = owner;
		this.text = text;
	}

	@Override
	public boolean onLongClick(View v) {
		new AlertDialog.Builder(owner.context)
				.setTitle(owner.context.getString(StringRes.copyTitle))
				.setPositiveButton(owner.context.getString(StringRes.confirm),
						new ReplyCopyClickListener(this))
				.setNegativeButton(owner.context.getString(StringRes.cancel), null)
				.show();
		// Consuming the long press with true stops the view from also firing its click handler.
		return true;
	}
}
