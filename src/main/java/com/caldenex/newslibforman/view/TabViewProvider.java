/*
 * Supplies the view for the tab at a given pager page index; ScrollableTabView asks once for each
 * page each time it builds its tabs.
 */
package com.caldenex.newslibforman.view;

import android.view.View;

public interface TabViewProvider {
    View getTabView(int i);
}
