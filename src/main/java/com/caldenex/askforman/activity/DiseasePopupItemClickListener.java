/*
 * Handles a pick in the head-part popup of the disease search screen. It closes the popup if it is
 * showing. For positions 0 to 5 it sets a title taken from bodyPartNames at the same index and a
 * fixed part key, and logs a DiseaseInspectionClick event. It then opens PartSymptomActivity.
 */
package com.caldenex.askforman.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.baidu.mobstat.StatService;

/**
 * 疾病检索popup点击处理，跳转到部位筛选页
 * 
 */
final class DiseasePopupItemClickListener implements
		AdapterView.OnItemClickListener {
	final DiseaseInspectionActivity activity;
	final PopupWindow popupWindow;

	DiseasePopupItemClickListener(DiseaseInspectionActivity activity,
			PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
		// The null and isShowing checks let the listener run when it was created without a popup,
		// or after the popup has closed.
		if ((popupWindow != null) && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		Intent intent = new Intent(activity,
				PartSymptomActivity.class);
		// A position above 5 matches no branch, so PartSymptomActivity starts with no title or
		// part extra.
		if (position == 0) {
			// bodyPartNames must hold at least six entries, in the same order as the popup rows.
			intent.putExtra("title", activity.bodyPartNames[position]);
			intent.putExtra("part", "toubu");
			StatService.onEvent(activity, "DiseaseInspectionClick", "头部");
		} else if (position == 1) {
			intent.putExtra("title", activity.bodyPartNames[position]);
			intent.putExtra("part", "bi");
			StatService.onEvent(activity, "DiseaseInspectionClick", "鼻子");
		} else if (position == 2) {
			intent.putExtra("title", activity.bodyPartNames[position]);
			intent.putExtra("part", "er");
			StatService.onEvent(activity, "DiseaseInspectionClick", "耳朵");
		} else if (position == 3) {
			intent.putExtra("title", activity.bodyPartNames[position]);
			intent.putExtra("part", "yan");
			StatService.onEvent(activity, "DiseaseInspectionClick", "眼睛");
		} else if (position == 4) {
			intent.putExtra("title", activity.bodyPartNames[position]);
			intent.putExtra("part", "kou");
			StatService.onEvent(activity, "DiseaseInspectionClick", "嘴巴");
		} else if (position == 5) {
			intent.putExtra("title", activity.bodyPartNames[position]);
			intent.putExtra("part", "pifu");
			StatService.onEvent(activity, "DiseaseInspectionClick", "皮肤");
		}
		activity.startActivity(intent);
	}
}
