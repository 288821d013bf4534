/*
 * Caches the title, brief, date and image views of a regular NewsListAdapter row, stored as the
 * row view's tag.
 */
package com.caldenex.newslibforman.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class NewsItemHolder {
	final NewsListAdapter owner;
	TextView titleView;
	TextView subtitleView;
	TextView dateView;
	ImageView imageView;

	NewsItemHolder(NewsListAdapter owner) {
		this.owner = owner;
	}
}
