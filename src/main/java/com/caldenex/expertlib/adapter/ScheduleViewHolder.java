/*
 * Holds one schedule row built by ScheduleAdapter: the inflated root that getView returns, its
 * date text and the morning and afternoon icons.
 */
package com.caldenex.expertlib.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ScheduleViewHolder {
	final ScheduleAdapter owner;
	View rootView;
	TextView dateView;
	ImageView morningIcon;
	ImageView afternoonIcon;

	ScheduleViewHolder(ScheduleAdapter owner) {
		super();
		this.owner = owner;
	}
}
