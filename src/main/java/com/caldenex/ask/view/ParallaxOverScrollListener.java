/*
 * Resizes ParallaxScollListView's header image on touch-driven overscroll: a downward pull
 * stretches it and an upward scroll shrinks it, keeping its height between imageStartHeight and
 * imageStartY. Each change writes the layout params' height and then calls requestLayout.
 */
package com.caldenex.ask.view;

final class ParallaxOverScrollListener implements OverScrollCallback {
	private final ParallaxScollListView listView;

	ParallaxOverScrollListener(ParallaxScollListView listView) {
		this.listView = listView;
	}

	@Override
	public final boolean onOverScroll(int deltaY, boolean isTouchEvent) {
		if ((listView.headerImage.getHeight() > listView.imageStartY)
				|| (!isTouchEvent))
			return false;
		if (deltaY < 0) {
			// A pull-down (negative delta) grows the header by half the delta, capped at
			// imageStartY: a height of 300 with deltaY -40 gives 320.
			if (listView.headerImage.getHeight() - deltaY / 2 >= listView.imageStartHeight) {
				listView.headerImage
						.getLayoutParams().height = (listView.headerImage
						.getHeight() - deltaY / 2 < listView.imageStartY ? listView.headerImage
						.getHeight() - deltaY / 2
						: listView.imageStartY);
				listView.headerImage.requestLayout();
			}
			return false;
		}
		// An upward scroll while enlarged shrinks the header by the full delta, floored at
		// imageStartHeight, and returns true: 320 with deltaY 30 and a start height of 300 gives
		// 300, not 290.
		if (listView.headerImage.getHeight() > listView.imageStartHeight) {
			listView.headerImage
					.getLayoutParams().height = (listView.headerImage
					.getHeight() - deltaY > listView.imageStartHeight ? listView.headerImage
					.getHeight() - deltaY
					: listView.imageStartHeight);
			listView.headerImage.requestLayout();
			return true;
		}
		return false;
	}
}
