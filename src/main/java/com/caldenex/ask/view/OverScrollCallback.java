/*
 * Callback taking a vertical scroll value and a flag and returning a boolean;
 * ParallaxOverScrollListener implements it.
 */
package com.caldenex.ask.view;

interface OverScrollCallback {
	public abstract boolean onOverScroll(int scrollY, boolean clampedY);
}
