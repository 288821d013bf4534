/*
 * Re-exports the open and closed drawables of the department and hospital buttons, plus the input
 * hint icon.
 */
package com.caldenex.expertlib;

public final class DrawableRes {
	public static final int departmentButtonClosed = R.drawable.department_button_closed;
	public static final int departmentButtonOpen = R.drawable.department_button_open;
	public static final int hospitalButtonClosed = R.drawable.hospital_button_closed;
	public static final int hospitalButtonOpen = R.drawable.hospital_button_open;
	public static final int inputHintIcon = R.drawable.input_hint_icon;
}
