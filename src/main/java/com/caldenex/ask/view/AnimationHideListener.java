/*
 * Listener for a keyword TextView's hide animation: when the animation ends it removes the view's
 * click listener, makes it unclickable and sets it to GONE, while the start and repeat callbacks
 * do nothing.
 */
package com.caldenex.ask.view;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

//AnimationHideListener类实现了AnimationListener接口
final class AnimationHideListener implements
		android.view.animation.Animation.AnimationListener {
	private final TextView textView;
	private final FlowKeywordsView keywordsView;

	AnimationHideListener(FlowKeywordsView keywordsView,
			TextView textView) {
		this.keywordsView = keywordsView;
		this.textView = textView;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// 动画结束之后，取消点击事件，置不可点并隐藏
		this.textView.setOnClickListener(null);
		this.textView.setClickable(false);
		// GONE rather than INVISIBLE, so the hidden keyword no longer takes up space in the
		// layout.
		this.textView.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
