/*
 * Holds one consult-record cell built by ExpertGridAdapter: the inflated root, which getView
 * returns, and the child views it fills.
 */
package com.caldenex.expertlib.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ExpertViewHolder {

	final ExpertGridAdapter owner;
	ImageView avatarView;
	TextView titleView;
	TextView nameView;
	TextView dateView;
	View rootView;

	ExpertViewHolder(ExpertGridAdapter owner) {
		super();
		this.owner = owner;
	}

}
