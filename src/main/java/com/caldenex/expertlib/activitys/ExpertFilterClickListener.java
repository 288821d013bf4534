/*
 * Logs a filter-button click event and opens ConsultExpertSearchActivity for a result with request
 * code 1; ExpertSearchResultClickListener answers with the chosen illID and RESULT_OK.
 */
package com.caldenex.expertlib.activitys;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;

final class ExpertFilterClickListener implements android.view.View.OnClickListener {
	final ConsultExpertActivity activity;

	ExpertFilterClickListener(ConsultExpertActivity consultexpertactivity) {
		activity = consultexpertactivity;
	}

	@Override
	public final void onClick(View view) {
		StatService.onEvent(activity, "ConsultExpert", "咨询专家列表页面点击筛选按钮次数");
		Intent intent = new Intent(activity, ConsultExpertSearchActivity.class);
		activity.startActivityForResult(intent, 1);
	}
}
