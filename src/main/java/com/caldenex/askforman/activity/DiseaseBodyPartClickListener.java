/*
 * Routes taps on the body figure of the disease search screen. A head tap opens the body part
 * popup on bodyPage instead of navigating. Each other recognised part records a
 * DiseaseInspectionClick StatService event and opens PartSymptomActivity with a title extra and a
 * part key extra. A part string that matches no branch does nothing.
 */
package com.caldenex.askforman.activity;

import android.content.Intent;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.view.MyBodyView.OnPartClickListener;

/**
 * 疾病检索手指身体部位点击事件，跳转症状筛选
 * 
 */
final class DiseaseBodyPartClickListener implements OnPartClickListener {
	final DiseaseInspectionActivity activity;

	DiseaseBodyPartClickListener(DiseaseInspectionActivity activity) {
		this.activity = activity;
	}

	public final void onPartClick(String part) {
		// The intent is built before the branch, so the head case and unmatched parts leave it
		// unused.
		Intent intent = new Intent(activity, PartSymptomActivity.class);
		// part must not be null, because equals is called on it.
		if (part.equals("头")) {
			StatService.onEvent(activity, "DiseaseInspectionClick", "头");
			// Head taps lead to a further choice in a popup rather than straight to a symptom
			// page.
			activity.showBodyPartPopup(activity.bodyPage);
		} else if (part.equals("上肢")) {
			intent.putExtra("title", "上肢");
			StatService.onEvent(activity, "DiseaseInspectionClick", "上肢");
			intent.putExtra("part", "shangzhi");
			activity.startActivity(intent);
		} else if (part.equals("颈部")) {
			intent.putExtra("title", "颈部");
			StatService.onEvent(activity, "DiseaseInspectionClick", "颈部");
			intent.putExtra("part", "jingbu");
			activity.startActivity(intent);
		} else if (part.equals("生殖部位")) {
			intent.putExtra("title", "生殖部位");
			StatService.onEvent(activity, "DiseaseInspectionClick", "生殖部位");
			intent.putExtra("part", "shengzhibuwei");
			activity.startActivity(intent);
		} else if (part.equals("排泄部位")) {
			intent.putExtra("title", "排泄部位");
			StatService.onEvent(activity, "DiseaseInspectionClick", "排泄部位");
			intent.putExtra("part", "paixiebuwei");
			activity.startActivity(intent);
		} else if (part.equals("下肢")) {
			intent.putExtra("title", "下肢");
			StatService.onEvent(activity, "DiseaseInspectionClick", "下肢");
			intent.putExtra("part", "xiazhi");
			activity.startActivity(intent);
		} else if (part.equals("腰部")) {
			intent.putExtra("title", "腰部");
			StatService.onEvent(activity, "DiseaseInspectionClick", "腰部");
			intent.putExtra("part", "yaobu");
			activity.startActivity(intent);
		} else if (part.equals("胸部")) {
			intent.putExtra("title", "胸部");
			StatService.onEvent(activity, "DiseaseInspectionClick", "胸部");
			intent.putExtra("part", "xiongbu");
			activity.startActivity(intent);
		}
	}
}
