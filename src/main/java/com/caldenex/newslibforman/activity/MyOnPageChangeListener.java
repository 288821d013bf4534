/*
 * Keeps the tab strip in step with the pager: when a page is selected, the tab at the same index
 * is scrolled to, the selection is logged under that channel's name, and the page reloads once
 * loaded is set.
 */
package com.caldenex.newslibforman.activity;

import android.support.v4.view.ViewPager;

import com.baidu.mobstat.StatService;

public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final NewsActivity activity;

	public MyOnPageChangeListener(NewsActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
		activity.tabView.scrollToTab(arg0);
		StatService.onEvent(activity, "newsSelect", activity.channels.getName(arg0));
		if (activity.loaded) {
			activity.pageFragments[arg0].reload();
		}
	}
}
