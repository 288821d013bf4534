/*
 * On ACTION_UP (action 1), if the header image is at least imageStartHeight tall, starts a 300 ms
 * ResetAnimimation built from the header and imageStartHeight; other actions and shorter headers
 * are ignored.
 */
package com.caldenex.ask.view;

import android.view.MotionEvent;

final class ResetOnTouchUpListener implements TouchUpCallback {
	private final ParallaxScollListView listView;

	ResetOnTouchUpListener(ParallaxScollListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onTouchUp(MotionEvent event) {
		if ((event.getAction() != 1)
				|| (-1 + listView.imageStartHeight >= listView.headerImage
						.getHeight()))
			return;
		ParallaxScollListView.ResetAnimimation ra = listView
				.new ResetAnimimation(listView.headerImage,
						listView.imageStartHeight);
		ra.setDuration(300L);
		listView.headerImage.startAnimation(ra);
	}
}
