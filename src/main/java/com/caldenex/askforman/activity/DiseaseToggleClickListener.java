/*
 * On each click, flips the body figure to its other side. It also swaps the clearButton background
 * between two search drawables and toggles the popupVisible flag that records which drawable is
 * shown.
 */
package com.caldenex.askforman.activity;

import android.view.View;

import com.caldenex.askforman.R;

/**
 * 疾病检索切换前后视图按钮点击事件
 * 
 */
final class DiseaseToggleClickListener implements View.OnClickListener {
	final DiseaseInspectionActivity activity;

	DiseaseToggleClickListener(DiseaseInspectionActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (!activity.popupVisible) {
			activity.clearButton
					.setBackgroundDrawable(activity.getResources().getDrawable(
							R.drawable.ic_search_before));
			activity.popupVisible = true;
		} else {
			activity.clearButton
					.setBackgroundDrawable(activity.getResources().getDrawable(
							R.drawable.ic_search_one));
			activity.popupVisible = false;
		}
		activity.bodyView.toggleSide();
	}
}
