/*
 * Logs a click event and opens ExpertDetailActivity for the tapped row, passing doctorModel's id
 * at that position as a long under the Bundle key docId, put on the intent through putExtras.
 */
package com.caldenex.expertlib.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mobstat.StatService;

final class ExpertListItemClickListener implements AdapterView.OnItemClickListener {
	final ConsultExpertActivity activity;

	ExpertListItemClickListener(ConsultExpertActivity consultexpertactivity) {
		activity = consultexpertactivity;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		StatService.onEvent(activity, "ConsultExpert", "咨询专家列表页面点击专家详情页次数");
		Intent intent = new Intent();
		intent.setClass(activity, ExpertDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putLong("docId", activity.doctorModel.getId(i));
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
