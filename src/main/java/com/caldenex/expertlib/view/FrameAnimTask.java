/*
 * Animates a DragImageView back toward its first layout bounds. doInBackground widens the
 * rectangle by 5 px per side each frame, moves top and bottom by step, and clamps each edge to the
 * init bounds. Each frame's rectangle is posted to the view's thread through FrameUpdater, about
 * every 10 ms, until width passes screenWidth.
 */
package com.caldenex.expertlib.view;

import android.os.AsyncTask;

/** Grows the zoomed-out image back, a few pixels per frame, until it is as wide as the screen, within its first layout bounds. */
final class FrameAnimTask extends AsyncTask<Void, Integer, Void> {
	final DragImageView imageView;
	private final int screenWidth;
	private final float step;
	private int width, left, top, right, bottom;

	FrameAnimTask(DragImageView view, int screenWidth, int width, int height) {
		imageView = view;
		this.screenWidth = screenWidth;
		this.width = width;
		// Keeps the aspect ratio: width 200 and height 400 give a step of 10, so each edge moves
		// 10 px vertically for every 5 px horizontally.
		step = 5f * height / width;
	}

	/**
	 * Must be called before execute(); otherwise all four edges start at 0.
	 */
	void setBounds(int l, int t, int r, int b) { left = l; top = t; right = r; bottom = b; }

	@Override
	protected Void doInBackground(Void... params) {
		// Example: width 300 and screenWidth 480 run frames at 300, 310, ..., 480, which is 19
		// frames.
		for (; width <= screenWidth; width += 10) {
			left = Math.max(left - 5, imageView.initLeft);
			top = Math.max(top - (int) step, imageView.initTop);
			right = Math.min(right + 5, imageView.initRight);
			bottom = Math.min(bottom + (int) step, imageView.initBottom);
			imageView.post(new FrameUpdater(this, new Integer[] {left, top, right, bottom}));
			// An interrupt ends the animation early and leaves the last posted frame in place.
			try { Thread.sleep(10); } catch (InterruptedException e) { break; }
		}
		return null;
	}
}
