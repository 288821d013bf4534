/*
 * Holds R.drawable ids under readable names. The read-only question adapter uses defaultAvatar for
 * doctor avatars and defaultPicture for patient pictures while loading, for empty urls and on
 * failure.
 */
package com.caldenex.asklib;

public final class DrawableIds {
	public static final int arrowDown = R.drawable.arrow_down;
	public static final int defaultAvatar = R.drawable.default_avatar;
	public static final int defaultImage = R.drawable.default_image;
	public static final int defaultPicture = R.drawable.default_picture;
	public static final int doctorDefault = R.drawable.doctor_default;
	public static final int favoriteOff = R.drawable.favorite_off;
	public static final int favoriteOn = R.drawable.favorite_on;
	public static final int replyDefault = R.drawable.reply_default;
}
