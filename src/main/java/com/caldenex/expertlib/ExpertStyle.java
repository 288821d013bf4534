/*
 * Re-exports the popup animation style id under a plain name.
 */
package com.caldenex.expertlib;

public final class ExpertStyle {
	public static final int popup_animation = R.style.popup_animation;
}
