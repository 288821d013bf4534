/*
 * Holds one int constant, the loading dialog layout's resource id.
 */
package com.caldenex.asklib;

public final class ResourceIdsB {
	public static final int value;

	static {
		value = R.layout.loading_dialog_layout;
	}
}
