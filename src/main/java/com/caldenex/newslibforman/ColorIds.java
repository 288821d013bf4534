/*
 * Holds one int constant, which TabButtonFactory passes to getDimension for button height.
 */
package com.caldenex.newslibforman;

public final class ColorIds {
	public static final int dimenButtonHeight = 2131230724;
}
