/*
 * Holds the reply input field and its count view for one row of ConversationAdapter, together with
 * a reference to that adapter.
 */
package com.caldenex.expertlib.adapter;

import android.widget.EditText;
import android.widget.TextView;

final class ReplyInputHolder {
	final ConversationAdapter owner;
	EditText inputView;
	TextView countView;

	ReplyInputHolder(ConversationAdapter owner) {
		super();
		this.owner = owner;
	}

}
