/*
 * A horizontally scrolling strip of tabs bound to a ViewPager. A TabViewProvider supplies one view
 * per pager page, each tab gets a TabClickListener that switches the pager, and scrollToTab marks
 * one tab selected and scrolls it into view. Tabs are built only once both the pager and the
 * provider are set. They are rebuilt from the adapter's current count each time either setter is
 * called, and later adapter changes are not picked up on their own.
 */
package com.caldenex.newslibforman.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class ScrollableTabView extends HorizontalScrollView {
    private final LinearLayout tabContainer;
    private TabViewProvider tabProvider = null;
    private final ArrayList<View> tabViews = new ArrayList();
    ViewPager viewPager = null;

    public ScrollableTabView(Context context) {
        this(context, null);
    }

    public ScrollableTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollableTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setHorizontalFadingEdgeEnabled(false);
        this.tabContainer = new LinearLayout(context);
        this.tabContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        // 0 is horizontal orientation, so the tabs line up side by side.
        this.tabContainer.setOrientation(0);
        addView(this.tabContainer);
    }

    /**
     * Clears the old tabs first so that repeated calls do not duplicate them. The setters call
     * this only when viewPager is set, since its adapter count decides how many tabs are made.
     */
    private void populateTabs() {
        this.tabContainer.removeAllViews();
        this.tabViews.clear();
        if (this.tabProvider != null) {
            for (int i = 0; i < this.viewPager.getAdapter().getCount(); i++) {
                View tab = this.tabProvider.getTabView(i);
                this.tabContainer.addView(tab);
                tab.setFocusable(true);
                this.tabViews.add(tab);
                tab.setOnClickListener(new TabClickListener(this, i));
            }
            // Skips scrolling when the current page has no tab, since getChildAt would return null
            // there.
            if (this.viewPager.getCurrentItem() < this.tabContainer.getChildCount()) {
                scrollToTab(this.viewPager.getCurrentItem());
            }
        }
    }

    public final void scrollToTab(int tabIndex) {
        int tabStripChildCount = this.tabContainer.getChildCount();
        for (int i = 0; i < tabStripChildCount; i++) {
            this.tabContainer.getChildAt(i).setSelected(i == tabIndex);
        }
        View selectedView = this.tabContainer.getChildAt(tabIndex);
        // Places the tab's left edge a quarter of the strip's width in from the left, nudged by a
        // quarter of the tab's width. For example, a strip 800 wide with a tab at left 1000 and
        // 200 wide scrolls to 1000 - 200 + 50 = 850; smoothScrollTo clamps this to the scrollable
        // range.
        smoothScrollTo((selectedView.getLeft() - (getWidth() / 4)) + (selectedView.getMeasuredWidth() / 4), getScrollY());
    }

    public final void setViewPager(ViewPager vpager) {
        this.viewPager = vpager;
        if (this.viewPager != null && this.tabProvider != null) {
            populateTabs();
        }
    }

    public final void setTabProvider(TabViewProvider tabProvider) {
        this.tabProvider = tabProvider;
        if (this.viewPager != null && tabProvider != null) {
            populateTabs();
        }
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Tab positions are only known after layout, so the current tab is scrolled to again
        // whenever the layout changes.
        if (changed && this.viewPager != null && this.viewPager.getCurrentItem() < this.tabContainer.getChildCount()) {
            scrollToTab(this.viewPager.getCurrentItem());
        }
    }
}
