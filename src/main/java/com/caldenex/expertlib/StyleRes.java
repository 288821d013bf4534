/*
 * Re-exports the loading dialog style id under a plain name.
 */
package com.caldenex.expertlib;

public final class StyleRes {
	public static final int loadingDialogStyle = R.style.loadingDialogStyle;
}
