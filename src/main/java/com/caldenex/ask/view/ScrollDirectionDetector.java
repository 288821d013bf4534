/*
 * Gesture listener whose onScroll returns true only when the vertical distance is at least the
 * horizontal one: dx 5 with dy 5 gives true, and dx 6 with dy 5 gives false.
 */
package com.caldenex.ask.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ScrollDirectionDetector extends
		GestureDetector.SimpleOnGestureListener {
	private final ParallaxScollListView listView;

	ScrollDirectionDetector(ParallaxScollListView listView) {
		this.listView = listView;
	}

	@Override
	public final boolean onScroll(MotionEvent e1,
			MotionEvent e2, float distanceX, float distanceY) {
		return Math.abs(distanceY) >= Math.abs(distanceX);
	}
}
