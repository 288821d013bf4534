/*
 * ScrollView with a rubber-band effect: while it sits at its top or bottom, finger moves shift its
 * first child's own scroll offset, and on release SpringScrollHandler steps that offset back to
 * zero. The view and the handler share scrollRemaining, scrollStep and springing, and a new drag
 * clears springing, which ends a running spring-back.
 */
package com.caldenex.ask.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/** 自定义回弹ScrollView */
public class SpringCustomScrollview extends ScrollView {
	Context context;
	View childView;
	private float lastTouchY;
	int scrollRemaining = 0;
	boolean springing = false;
	int scrollStep = 0;
	Handler springHandler = new SpringScrollHandler(this);

	public SpringCustomScrollview(Context context) {
		super(context);
		this.context = context;
	}

	public SpringCustomScrollview(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public SpringCustomScrollview(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		// With no child, childView stays null and onTouchEvent behaves as a plain ScrollView.
		if (getChildCount() > 0)
			this.childView = getChildAt(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Seeded here because onInterceptTouchEvent sees every ACTION_DOWN, even one that a child
		// then consumes.
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
			lastTouchY = ev.getY();

		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (childView == null)
			return super.onTouchEvent(ev);

		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			if (childView.getScrollY() != 0) {
				springing = true;
				scrollRemaining = childView.getScrollY();
				// The step is a tenth of the offset, truncated toward zero: 57 gives 5 and -23
				// gives -2.
				this.scrollStep = scrollRemaining / 10;
				// small offsets would otherwise give a zero step and never spring back
				if (scrollStep == 0)
					scrollStep = scrollRemaining > 0 ? 1 : -1;
				springHandler.sendEmptyMessage(0);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float currentTouchY = ev.getY();
			int deltaY = (int) (lastTouchY - currentTouchY);
			lastTouchY = currentTouchY;

			int maxScrollY = childView.getMeasuredHeight() - getHeight();
			int myScrollY = getScrollY();
			if (myScrollY == 0 || myScrollY == maxScrollY) {
				int childScrollY = childView.getScrollY();
				// The offset only grows while strictly within ±200, and each move adds 40% of the
				// finger delta, so a 50 px upward drag scrolls the child by 20.
				if (childScrollY < 200 && childScrollY > -200) {
					childView.scrollBy(0, (int) (deltaY * 0.4f));
					springing = false;
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

}
