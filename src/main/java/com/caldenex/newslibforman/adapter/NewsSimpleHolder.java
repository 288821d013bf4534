/*
 * Caches the title and image views of a NewsAdapter row, kept as the row's tag for reuse.
 */
package com.caldenex.newslibforman.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class NewsSimpleHolder
{
	  TextView titleView;
	  ImageView imageView;
	
	final NewsAdapter owner;
	
	NewsSimpleHolder(NewsAdapter owner)
	{
		this.owner = owner;
	}
}
