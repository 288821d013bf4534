/*
 * Long-press handler that asks in a dialog whether to copy one fixed text. Confirming hands
 * control to AskCopyClickListener, which reads the text from this object.
 */
package com.caldenex.expertlib.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.caldenex.expertlib.StringRes;

final class AskCopyListener implements View.OnLongClickListener {

	final ConversationAdapter owner;
	final String text;

	AskCopyListener(ConversationAdapter owner, String text) {
		super();
		this.owner = owner;
		this.text = text;
	}

	@Override
	public boolean onLongClick(View v) {
		new AlertDialog.Builder(owner.context)
				.setTitle(owner.context.getString(StringRes.copyTitle))
				.setPositiveButton(owner.context.getString(StringRes.confirm),
						new AskCopyClickListener(this))
				.setNegativeButton(owner.context.getString(StringRes.cancel), null)
				.show();
		// Returning true consumes the long press, so the view does not also handle it as a normal
		// click.
		return true;
	}
}
