/*
 * Scrolls one content frame sideways over menu views that lie behind it: positive scrollX uncovers
 * the right view, negative scrollX the left one. onInterceptTouchEvent spots a horizontal drag,
 * onTouchEvent follows it within minus the left width and the right width, and on release
 * animateScroll feeds a Scroller that computeScroll steps on each frame. Children draw from a
 * cache while dragging, and computeScroll turns it off once the Scroller is done. The left and
 * right views are held by reference only: their widths bound the scroll and snap changes their
 * visibility.
 */
package com.caldenex.expertlib.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

public class SlidingView extends ViewGroup {
	private Scroller scroller;
	private FrameLayout contentLayout;
	private float lastX;
	private float lastY;
	private VelocityTracker velocityTracker;
	private int touchSlop;
	/**
	 * Set once the gesture has moved sideways past the touch slop; each ACTION_DOWN in
	 * onInterceptTouchEvent clears it.
	 */
	private boolean dragging;
	private View leftView;
	private View rightView;
	private OpenListener openListener = null;
	private CloseListener closeListener = null;
	boolean touchHandled = true;
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
	
	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
		postInvalidate();
	}
	
	private void animateScroll(int dx){
		int currx = getScrollX();
		// Clamps the end point at -leftWidth. For example, with no left view, currx 100 and dx -150
		// become dx -100, so the scroll ends at 0. Each animation takes 500 ms.
		if(currx + dx < -getLeftWidth()) {
			dx = -getLeftWidth() - currx;
		}
		scroller.startScroll(currx, getScrollY(), dx, getScrollY(), 500);
		// invalidate leads to computeScroll on the next draw, which starts stepping the Scroller.
		invalidate();
	}

	@Override
	public void computeScroll() {
		// While the Scroller runs, its position is copied into the view on each frame and
		// invalidate asks for the next frame; once it is done, the drawing cache that ACTION_MOVE
		// turned on is turned off.
		if (!scroller.isFinished()) {
			if (scroller.computeScrollOffset()) {
				int oldX = getScrollX();
				int oldY = getScrollY();
				int x = scroller.getCurrX();
				int y = scroller.getCurrY();
				
				if (oldX != x || oldY != y) {
					scrollTo(x, y);
				}
				
				invalidate();
			} else {
				disableChildCache();
			}
		} else {
			disableChildCache();
		}
	}
	
	private void disableChildCache() {
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View layout = getChildAt(i);
			layout.setDrawingCacheEnabled(false);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		final float x = ev.getX();
		final float y = ev.getY();
		
		// Returning true takes the rest of the gesture from the content's children and sends it to
		// onTouchEvent.
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			touchHandled = false;
			lastX = x;
			lastY = y;
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			final float dx = Math.abs(x - lastX);
			final float dy = Math.abs(y - lastY);
			
			// Example: with a slop of 16, a move of 20 px across and 5 down starts a drag, while
			// 20 across and 30 down does not.
			if (dx > touchSlop && dx > dy) {
				dragging = true;
				lastX = x;
			}
			break;
		}
		
		return dragging;
	}
	
	/**
	 * Acts only when the scroll rests at 0 or at the right view's width, and needs a right view,
	 * whose width is read directly. Example with width 200: at 200 the right view is shown and
	 * focused and animateScroll(-200) goes back to 0; at 0, since 0 is below 100, animateScroll(0)
	 * runs.
	 */
	public final void snap(){
		int width = rightView.getWidth();
		int currx = getScrollX();
		if(currx == 0 || currx == width){
			if (currx == width) {
				if(leftView != null){
					leftView.setVisibility(View.GONE);
					leftView.clearFocus();
				}
				rightView.setVisibility(View.VISIBLE);
				rightView.requestFocus();
				int rightViewWidth = rightView.getWidth();
				currx = getScrollX();
				if(currx == 0 || currx == rightViewWidth){
					if (currx == 0) {
						animateScroll(rightViewWidth);
					} else if (currx == rightViewWidth) {
						animateScroll(-rightViewWidth);
					} else if (currx >= rightViewWidth / 2) {
						animateScroll(rightViewWidth - currx);
					} else {
						animateScroll(-currx);
					}
				}
			} else {
				if (currx >= width / 2) {
					animateScroll(width - currx);
				} else {
					animateScroll(-currx);
				}
			}
		}
	}
	
	private void initView() {
		contentLayout = new FrameLayout(getContext());
		contentLayout.setBackgroundColor(Color.BLACK);
		scroller = new Scroller(getContext());
		final ViewConfiguration vc = ViewConfiguration.get(getContext());
		// Smallest movement in pixels that counts as a drag.
		touchSlop = vc.getScaledTouchSlop();
		super.addView(contentLayout);
	}
	
	public SlidingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public SlidingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public SlidingView(Context context) {
		super(context);
		initView();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The content frame fills the view; scrolling moves it through scrollX, so dragging needs
		// no new layout.
		contentLayout.layout(0, 0, r - l, b - t);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		contentLayout.measure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		
		final int action = ev.getAction();
		final float x = ev.getX();
		final float y = ev.getY();
		
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// A touch during a settle animation is consumed, and lastX is left unchanged.
			if (!scroller.isFinished())
				return true;
			
			lastX = x;
			lastY = y;
			
			final int scrollX = getScrollX();
			
			// When fully open, touches on the uncovered menu are not consumed. With no left view,
			// leftWidth is 0.
			if ((scrollX == -getLeftWidth() && lastX < getLeftWidth())
					|| (scrollX == getRightWidth() && lastX > getWidth() - getRightWidth()))
				return false;
			
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				final VelocityTracker tracker = velocityTracker;
				tracker.computeCurrentVelocity(1000);
				tracker.getXVelocity();
				
				// Settle to whichever side is nearer and notify the listeners
				int dx = 0;
				// Example with no left view and a 200 px right view: release at 150 is past 100,
				// so dx is 50 and onOpen runs; release at 80 gives dx -80 and onClose runs. On the
				// left side, past half settles at minus the left width with onClose, otherwise at
				// 0 with onOpen.
				int width = getScrollX();
				if (width < 0) {
					if (width < -getLeftWidth() / 2) {
						dx = -getLeftWidth() - width;
						if(closeListener != null) {
							closeListener.onClose();
						}
					} else if (width >= -getLeftWidth() / 2) {
						dx = -width;
						if(openListener != null) {
							openListener.onOpen();
						}
					}
				} else {
					if (width > getRightWidth() / 2) {
						dx = getRightWidth() - width;
						if(openListener != null) {
							openListener.onOpen();
						}
					} else if (width <= getRightWidth()/ 2) {
						dx = -width;
						if(closeListener != null) {
							closeListener.onClose();
						}
					}
				}
				
				animateScroll(dx);
				
				disableChildCache();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging) {
				// Events can reach here without passing through onInterceptTouchEvent, so the same
				// slop test starts the drag.
				onInterceptTouchEvent(ev);
			}
			if (dragging) {
				final int count = getChildCount();
		    	for (int i = 0; i < count; i++) {
		    		View layout = getChildAt(i);
		    		layout.setDrawingCacheEnabled(true);
		    	}
		    	
				// A finger moving left gives a positive delta and moves scrollX toward the right
				// view; example: lastX 300 and x 280 give 20.
				float deltaX = lastX - x;
				lastX = x;

				float nextScrollByX = getScrollX() + deltaX;
				
				float currentScrollX = getScrollX();
				
				// Keep the scroll within the menu bounds
				if (deltaX < 0 && currentScrollX < 0) {
					final float leftBound = -getLeftWidth();
					if (nextScrollByX > 0) {
						nextScrollByX = 0;
					} else if (nextScrollByX < leftBound) {
						nextScrollByX = leftBound;
					}
				} else if (deltaX > 0 && currentScrollX > 0) {
					final float rightBound = getRightWidth();
					if (nextScrollByX < 0) {
						nextScrollByX = 0;
					} else if (nextScrollByX > rightBound) {
						nextScrollByX = rightBound;
					}
				}
				
				// The target is held within -leftWidth and rightWidth.
				nextScrollByX = Math.max(-getLeftWidth(), Math.min(getRightWidth(), nextScrollByX));
				// Example: with a 200 px right view, scroll 190 and delta 30 give 220, which is
				// cut to 200; the int cast then drops any fraction.
				scrollTo((int) nextScrollByX, getScrollY());
			}
			break;
		}
		
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}

		return true;
	}
	
	public final void setRightView(View v) {
		rightView = v;
	}

	public final void setLeftView(View v) {
		leftView = v;
	}

	public final void setContent(View v) {
		// Replaces any earlier content, so the frame holds one view from this method.
		if (contentLayout.getChildCount() > 0) {
			contentLayout.removeAllViews();
		}

		contentLayout.addView(v);
	}
	
	private int getRightWidth() {
		// 0 when no view is set, and also before that view has been laid out.
		return rightView == null ? 0 : rightView.getWidth();
	}
	
	private int getLeftWidth() {
		return leftView == null ? 0 : leftView.getWidth();
	}
	
	public final void setOpenListener(OpenListener l) {
		this.openListener = l;
	}
	
	public final void setCloseListener(CloseListener l) {
		this.closeListener = l;
	}
}
