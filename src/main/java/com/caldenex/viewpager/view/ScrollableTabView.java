/*
 * Shows tabs in a single horizontal row that scrolls sideways without a scrollbar or fading edges.
 * After a layout change, it marks the tab that matches the ViewPager's current page as selected
 * and scrolls to center it.
 */
package com.caldenex.viewpager.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class ScrollableTabView extends HorizontalScrollView {
	private final LinearLayout tabLayout;
	private ViewPager pager = null;
	private TabListener listener = null;
	private final ArrayList tabs = new ArrayList();

	public ScrollableTabView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScrollableTabView(Context context, AttributeSet attrs, int defStle) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		setHorizontalFadingEdgeEnabled(false);
		tabLayout = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		tabLayout.setLayoutParams(params);
		tabLayout.setOrientation(LinearLayout.HORIZONTAL);
		this.addView(tabLayout);
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		
		if (changed && pager != null) {
			int i = 0;
			int currentItem = pager.getCurrentItem();
			// i advances with childIndex, so the child whose index equals the current page is
			// selected and every other child is deselected.
			for (int childIndex = 0; childIndex < tabLayout.getChildCount(); i++, childIndex++){
				tabLayout.getChildAt(childIndex).setSelected(i == currentItem);
			}
			// Requires a child at the current page index; e.g. tab left 400, width 100 and view
			// width 300 scroll to 300, putting the tab's center, 450, in the middle of the view.
			final View currentTab = tabLayout.getChildAt(currentItem);
			final int width = currentTab.getMeasuredWidth();
			smoothScrollTo(currentTab.getLeft() - getWidth() / 2 + width / 2,
				getScrollY());
		}
	}
}
