/*
 * Steps SpringCustomScrollview's child back toward zero scroll: each message subtracts scrollStep,
 * scrolls the child there and reposts itself after 5 ms, until scrollRemaining is zero or
 * springing is false.
 */
package com.caldenex.ask.view;

import android.os.Handler;
import android.os.Message;

/** ScrollView 回弹效果Handler */
final class SpringScrollHandler extends Handler {
	private final SpringCustomScrollview scrollView;

	SpringScrollHandler(SpringCustomScrollview scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public final void handleMessage(Message msg) {
		if ((scrollView.scrollRemaining != 0) && (scrollView.springing)) {
			scrollView.scrollRemaining -= scrollView.scrollStep;
			// Clamps overshoot: a remaining 3 minus a step of 5 would be -2, so it becomes 0 and
			// the loop ends on the next message.
			if (((scrollView.scrollStep < 0) && (scrollView.scrollRemaining > 0))
					|| ((scrollView.scrollStep > 0) && (scrollView.scrollRemaining < 0)))
				scrollView.scrollRemaining = 0;
			scrollView.childView
					.scrollTo(0, scrollView.scrollRemaining);
			sendEmptyMessageDelayed(0, 5L);
		}
	}
}
