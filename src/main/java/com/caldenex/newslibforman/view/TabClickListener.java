/*
 * Handles a tap on one tab of a ScrollableTabView, keyed by that tab's page index.
 */
package com.caldenex.newslibforman.view;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    final int index;
    final ScrollableTabView owner;

    TabClickListener(ScrollableTabView owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public final void onClick(View v) {
        // Tapping the current tab only scrolls the strip to it again; any other tab moves the
        // pager to its page with a smooth scroll.
        if (owner.viewPager.getCurrentItem() == index) {
            owner.scrollToTab(index);
        } else {
            owner.viewPager.setCurrentItem(index, true);
        }
    }
}
