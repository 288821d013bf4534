/*
 * Caches the title and image views of a NewsListAdapter header row, kept as the view tag so reuse
 * skips findViewById.
 */
package com.caldenex.newslibforman.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class NewsGridHolder
{
	final NewsListAdapter owner;
	TextView titleView;
	ImageView imageView;

	NewsGridHolder(NewsListAdapter owner) {
		this.owner = owner;
	}
}
