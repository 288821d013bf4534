/*
 * Keeps the detail screen in step with the pager. On each selection it refreshes that page's photo
 * view, updates the title, and records the selected image in beautyId for later sharing and
 * saving.
 */
package com.caldenex.askforman.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class BeautyPageChangeListener implements OnPageChangeListener{
	final IndexBeautyDetailsActivity activity;

	BeautyPageChangeListener(IndexBeautyDetailsActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public final void onPageSelected(int position) {
		activity.photoViews[position].update();
		// Page 0 shows the gallery title, and later pages show a 1-based counter: position 2 of 5
		// images gives "3/5".
		if (position>0) {
			activity.titleView.setText((position+1)+"/"+activity.beautyPhotoModel.getCount());
		}else {
			activity.titleView.setText(activity.title);
		}
		activity.beautyId = activity.beautyPhotoModel.getImage(position);
	}
}
