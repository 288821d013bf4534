/*
 * Holds shared SimpleDateFormat patterns, built once with the default locale, and turns
 * millisecond timestamps into display strings with two of them.
 */
package com.caldenex.expertlib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormats {

	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

	public static final SimpleDateFormat chineseDateTimeFormat = new SimpleDateFormat("MM月dd号  HH:mm—", Locale.getDefault());

	public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

	/**
	 * stamp is milliseconds since the epoch and is shown in the default time zone.
	 */
	private static String format(final long stamp, final SimpleDateFormat dateFormat) {
		return dateFormat.format(new Date(stamp));
	}

	public static String formatDateTime(final long stamp) {
		return format(stamp, chineseDateTimeFormat);
	}

	public static String formatTime(final long stamp) {
		// Example: a stamp at 9:05 in the evening, local time, gives 21:05.
		return format(stamp, timeFormat);
	}

}
