/*
 * Sets the view to GONE once its animation ends, so it stops taking layout space. Start and repeat
 * events are ignored.
 */
package com.caldenex.ask.adapter;

import android.view.View;
import android.view.animation.Animation;

/**动画结束后隐藏视图的监听器。
 * 
 *
 */
final class HideOnAnimationEndListener implements Animation.AnimationListener {
	final View view;
	final JokeAdapter owner;
	
	HideOnAnimationEndListener(JokeAdapter owner, View view) {
		this.owner = owner;
		this.view = view;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		view.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
