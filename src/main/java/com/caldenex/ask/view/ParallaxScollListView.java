/*
 * List view that hands its over-scroll and touch handling to helper objects created together with
 * the list. Every constructor sets up the same three helpers. overScrollBy asks the over-scroll
 * helper first, and onTouchEvent passes each event to the touch helper before the list handles it.
 * ResetAnimimation animates an image's layout height back to a target value.
 */
package com.caldenex.ask.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

/*自定义ParralaxListView*/
public class ParallaxScollListView extends ListView implements
		AbsListView.OnScrollListener {
	private OverScrollCallback overScrollHandler;
	private TouchUpCallback touchHandler;
	private GestureDetector gestureDetector;
	ImageView headerImage;
	int imageStartY;
	int imageStartHeight;

	public ParallaxScollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageStartY = -1;
		imageStartHeight = -1;
		overScrollHandler = new ParallaxOverScrollListener(this);
		touchHandler = new ResetOnTouchUpListener(this);
		// Only this constructor sets the fading edge to zero.
		gestureDetector = new GestureDetector(new ScrollDirectionDetector(this));
		setFadingEdgeLength(0);
	}

	public ParallaxScollListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		imageStartY = -1;
		imageStartHeight = -1;
		overScrollHandler = new ParallaxOverScrollListener(this);
		touchHandler = new ResetOnTouchUpListener(this);
		gestureDetector = new GestureDetector(new ScrollDirectionDetector(this));
	}

	public ParallaxScollListView(Context context) {
		super(context);
		imageStartY = -1;
		imageStartHeight = -1;
		overScrollHandler = new ParallaxOverScrollListener(this);
		touchHandler = new ResetOnTouchUpListener(this);
		gestureDetector = new GestureDetector(new ScrollDirectionDetector(this));
	}

	/**
	 * Intercepts only when the list itself would. Because of the &&, the gesture detector sees the
	 * event only in that case.
	 */
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return super.onInterceptTouchEvent(event)
				&& gestureDetector.onTouchEvent(event);
	}

	public void onScroll(AbsListView arg0, int arg1, int arg2,
			int arg3) {
	}

	public void onScrollStateChanged(AbsListView arg0, int arg1) {
	}

	/**
	 * The helper sees every event first, and the list's normal handling then always runs.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		touchHandler.onTouchUp(event);
		return super.onTouchEvent(event);
	}

	/**
	 * When the helper reports that it consumed the vertical delta, the default over-scroll is
	 * skipped and true is returned.
	 */
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		if (!overScrollHandler.onOverScroll(deltaY, isTouchEvent)) {
			return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
					scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY,
					isTouchEvent);
		} else {
			return true;
		}
	}

	/** Brings the header back from its pulled height to the given height. */
	class ResetAnimimation extends android.view.animation.Animation {
		private final ImageView view;
		private final int targetHeight;
		private final int startHeight;

		/**
		 * Reads the view's current height at construction, so build it just before starting, while
		 * the view still has the height to animate from.
		 */
		ResetAnimimation(ImageView view, int targetHeight) {
			this.view = view;
			this.targetHeight = targetHeight;
			this.startHeight = view.getHeight();
		}

		protected void applyTransformation(float t, android.view.animation.Transformation trans) {
			// Interpolates linearly as t goes from 0 to 1: from 400 toward 200, t of 0.5 gives
			// 300. requestLayout applies each new height.
			view.getLayoutParams().height = (int) (startHeight - (startHeight - targetHeight) * t);
			view.requestLayout();
		}
	}
}
