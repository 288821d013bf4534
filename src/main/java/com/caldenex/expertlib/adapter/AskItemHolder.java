/*
 * Caches the child views of one conversation row of ConversationAdapter, including text, icons, an
 * input field and two progress bars, so they are looked up once and reused when the row is
 * rebound.
 */
package com.caldenex.expertlib.adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class AskItemHolder {
	final ConversationAdapter owner;
	ImageView sendStatusView;
	TextView titleView;
	TextView contentView;

	EditText inputView;
	ImageView resendIcon;
	ImageView deleteIcon;

	ProgressBar progressBar;
	ImageView photoView;
	ProgressBar uploadProgressBar;


	AskItemHolder(ConversationAdapter owner) {
		super();
		this.owner = owner;
	}
}
