/*
 * Logs a click event and opens the consult detail screen for a tapped record, reusing the
 * activity's own intent so its extras go along, with consultID parsed as a long from that row's
 * id; a non-numeric id makes parseLong throw.
 */
package com.caldenex.expertlib.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mobstat.StatService;

final class ConsultRecordItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final ConsultRecordActivity activity;

	ConsultRecordItemClickListener(ConsultRecordActivity consultrecordactivity) {
		activity = consultrecordactivity;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		StatService.onEvent(activity, "ExpertDetailActivity", "\u54a8\u8be2\u8bb0\u5f55\u5217\u8868\u70b9\u51fb");
		Intent intent = activity.getIntent();
		intent.setClass(activity, ConsultdetailActivity.class);
		intent.putExtra("consultID", Long.parseLong(activity.recordData.getId(i)));
		activity.startActivity(intent);
	}
}
