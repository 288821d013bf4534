/*
 * Hosts a right-aligned menu view under a full-size SlidingView that holds the content and scrolls
 * sideways to uncover the menu. Calls must come in order: setMenuWidth, then setMenuView, then
 * setContent, and only after that snap or the listener setters, which go through the SlidingView
 * that setContent creates.
 */
package com.caldenex.expertlib.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SlidingMenu extends RelativeLayout {
	
	private SlidingView slidingView;
	private View rightView;
	private View leftView;
	private int menuWidth;
	
	public SlidingMenu(Context context) {
		super(context);
	}
	
	public SlidingMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void snap(){
		slidingView.snap();
	}
	
	public final void setMenuWidth(int width) {
		this.menuWidth = width;
	}
	
	public final void setMenuView(View v) {
		// The width is whatever menuWidth holds at this call, 0 if setMenuWidth has not run.
		LayoutParams lp = new LayoutParams(menuWidth, LayoutParams.FILL_PARENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		addView(v, lp);
		rightView = v;
	}
	
	public final void setOpenListener(OpenListener l) {
		slidingView.setOpenListener(l);
	}
	
	public final void setCloseListener(CloseListener l) {
		slidingView.setCloseListener(l);
	}
	
	public final void setContent(View v) {
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		slidingView = new SlidingView(getContext());
		// Added after the menu, so it is drawn over it and covers it until scrolled.
		addView(slidingView, lp);
		slidingView.setContent(v);
		slidingView.invalidate();
		slidingView.setLeftView(leftView);
		slidingView.setRightView(rightView);
	}
}
