/*
 * Re-exports the news library's drawable ids, such as arrows, comment and favourite icons, default
 * images and the share thumbnail.
 */
package com.caldenex.newslibforman;

public final class DrawableRes {
	public static final int arrow = R.drawable.arrow;
	public static final int comment_icon = R.drawable.comment_icon;
	public static final int defaultLargeImage = R.drawable.default_large_image;
	public static final int defaultSmallImage = R.drawable.default_small_image;
	public static final int favorite_off = R.drawable.favorite_off;
	public static final int favorite_on = R.drawable.favorite_on;
	public static final int shareThumb = R.drawable.share_thumb;
}
