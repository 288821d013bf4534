/*
 * Long-press handler for message rows that returns true, marking the press as consumed so no
 * further long-click handling runs.
 */
package com.caldenex.ask.adapter;

import android.view.View;

final class MessageLongClickListener implements View.OnLongClickListener {
	final MessageListAdapter adapter;

	MessageLongClickListener(MessageListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onLongClick(View v) {
		return true;
	}

}
