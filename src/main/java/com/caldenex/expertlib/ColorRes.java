/*
 * Re-exports the library's colour resource ids under plain names, so callers can use these fields
 * instead of R.color directly.
 */
package com.caldenex.expertlib;

public final class ColorRes {
	public static final int city_text = R.color.city_text;
	public static final int highlight_color = R.color.highlight_color;
	public static final int normalBackground = R.color.normalBackground;
	public static final int rowNormal = R.color.rowNormal;
	public static final int rowSelected = R.color.rowSelected;
	public static final int selectedBackground = R.color.selectedBackground;
	public static final int textColor = R.color.textColor;
	public static final int textNormal = R.color.textNormal;
	public static final int textSelected = R.color.textSelected;
}
