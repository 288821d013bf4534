/*
 * Keeps the two tab buttons of the disease search screen in step with the ViewPager page. The
 * selected page's button gets the focus background and text colours, and the other button gets the
 * blur colours. Only onPageSelected does any work, and pages other than 0 and 1 leave the buttons
 * unchanged.
 */
package com.caldenex.askforman.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.caldenex.askforman.R;

/**
 * 疾病检索翻页
 * 
 */
final class DiseaseTabPageListener implements OnPageChangeListener {
	final DiseaseInspectionActivity activity;

	DiseaseTabPageListener(DiseaseInspectionActivity activity) {
		this.activity = activity;
	}

	/**
	 * Scroll state and offsets are not needed, because colours change only once a page is
	 * selected.
	 */
	public final void onPageScrollStateChanged(int arg0) {
	}

	public final void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	public final void onPageSelected(int position) {
		if (position == 0) {
			activity.firstTabButton
					.setBackgroundColor(activity
							.getResources()
							.getColor(R.color.color_title_item_focus_background));
			activity.secondTabButton
					.setBackgroundColor(activity
							.getResources()
							.getColor(
									R.color.color_title_item_blur_background));
			activity.firstTabButton
					.setTextColor(activity
							.getResources()
							.getColor(R.color.color_title_item_text_focus_color));
			activity.secondTabButton
					.setTextColor(activity
							.getResources()
							.getColor(R.color.color_title_item_text_blur_color));
		} else if (1 == position) {
			// Page 1 mirrors page 0, so both buttons are repainted on each selection and no
			// earlier colour state carries over.
			activity.firstTabButton
					.setBackgroundColor(activity
							.getResources()
							.getColor(R.color.color_title_item_blur_background));
			activity.secondTabButton
					.setTextColor(activity
							.getResources()
							.getColor(R.color.color_title_item_text_focus_color));
			activity.firstTabButton
					.setTextColor(activity
							.getResources()
							.getColor(R.color.color_title_item_text_blur_color));
			activity.secondTabButton
					.setBackgroundColor(activity
							.getResources()
							.getColor(
									R.color.color_title_item_focus_background));
		}
	}
}
