/*
 * Groups references to one row's image view, four text views, and header and footer views,
 * together with the BeautyListAdapter passed at construction.
 */
package com.caldenex.ask.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {

	ImageView imageView;
	TextView titleView;
	TextView subtitleView;
	TextView timeView;
	TextView statusView;
	View headerView;
	View footerView;
	final BeautyListAdapter adapter;

	ViewHolder(BeautyListAdapter adapter) {
		this.adapter = adapter;
	}

}
