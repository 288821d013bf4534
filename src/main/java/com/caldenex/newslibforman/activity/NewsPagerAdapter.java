/*
 * Serves a fixed list of prebuilt page views to a ViewPager, using each view as its own page key
 * so isViewFromObject reduces to an identity check.
 */
package com.caldenex.newslibforman.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

final class NewsPagerAdapter extends PagerAdapter {
	final NewsActivity activity;
	final ArrayList pages;

	NewsPagerAdapter(NewsActivity newsActivity, ArrayList pages) {
		activity=newsActivity;
		this.pages=pages;
	}

	/**
	 * Removes the view from the pager but keeps it in pages, so instantiateItem can add the same
	 * view back later.
	 */
	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View)pages.get(position));
	}

	@Override
	public final int getCount() {
		return pages.size();
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View)pages.get(position));
		return pages.get(position);
	}

	@Override
	public final boolean isViewFromObject(View arg0, Object arg1) {
		// Works because instantiateItem returns the view itself as the key.
		return arg0 == arg1;
	}
}
