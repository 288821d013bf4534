/*
 * Re-exports the filter icon drawable id under a plain name.
 */
package com.caldenex.expertlib;

public final class ExpertDrawable {
	public static final int filter_icon = R.drawable.filter_icon;
}
