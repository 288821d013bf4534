/*
 * Lays its children side by side as full-width screens and moves between them with a Scroller.
 * onMeasure gives every child the parent's own specs and jumps the scroll offset to the current
 * screen. snapToScreen clamps the target index, starts an animated scroll and notifies the
 * listener, and computeScroll then steps the Scroller on each redraw until it finishes.
 * currentScreen links the animated scroll to later measure passes.
 */
package com.caldenex.ask.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public class CustomScrollLayout extends ViewGroup {

	private Scroller scroller; 
	private int defaultScreen =0; 
	private int currentScreen; 
	private OnViewChangeListener viewChangeListener; 
	
	public CustomScrollLayout(Context context, AttributeSet attrs) { 
		super(context, attrs); 
		init(context);
	}
	public CustomScrollLayout(Context context) { 
		super(context); 
		init(context);
	}
	public CustomScrollLayout(Context context, AttributeSet attrs, int defStyle) { 
		super(context, attrs, defStyle); 
		init(context);
	}
	private void init(Context context){ 
		currentScreen = defaultScreen; 
		scroller = new Scroller(context); 
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
		// Re-measuring jumps straight to the current screen, so a size change keeps the same child
		// in view; e.g. screen 2 at width 480 scrolls to x 960.
		scrollTo(currentScreen * width, 0);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Children are placed only when the bounds changed. GONE children take no slot, so the
		// visible ones after them move one width to the left.
		if (changed) {
			int childLeft = 0;
			final int childCount = getChildCount();
			for (int i = 0; i < childCount; i++) {
				final View childView = getChildAt(i);
				if (childView.getVisibility() != View.GONE) {
					final int childWidth = childView.getMeasuredWidth();
					childView.layout(childLeft, 0, childLeft + childWidth, childView.getMeasuredHeight());
					childLeft += childWidth;
				}
			}
		}
	}
	@Override
	public void computeScroll() {
		// postInvalidate causes another draw and therefore another computeScroll call, which keeps
		// the animation going until computeScrollOffset returns false.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}
	public final void snapToScreen(int whichScreen) {
		// The target is clamped to the valid range, e.g. 7 with 3 children becomes 2. The duration
		// is twice the pixel distance, so 480 px takes 960 ms. Nothing scrolls, changes or fires
		// when the view is already on that screen.
		int screen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		if (getScrollX() != (screen * getWidth())) {
			final int delta = screen * getWidth() - getScrollX();
			scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
			currentScreen = screen;
			invalidate();
			if (viewChangeListener != null) {
				viewChangeListener.onViewChange();
			}
		}
	}
	public interface OnViewChangeListener {
		public void onViewChange();
	}
	public final void setOnViewChangeListener(OnViewChangeListener listener){
		this.viewChangeListener = listener;
	}
  }
