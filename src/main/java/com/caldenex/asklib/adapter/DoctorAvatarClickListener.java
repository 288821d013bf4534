/*
 * Click handler on a doctor row's image: it logs an analytics event and opens
 * AskDoctorDetailActivity, passing the row's detail value as questionDocID and its photo value as
 * questionDocName. Position 0 is the question header, so position 2 reads answer 1.
 */
package com.caldenex.asklib.adapter;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.caldenex.asklib.activitys.AskDoctorDetailActivity;

final class DoctorAvatarClickListener implements View.OnClickListener {
	DoctorAvatarClickListener(QuestionDetailAdapter aAdapter,int aPosition){
		adapter = aAdapter;
		position = aPosition;
	}
	@Override
	public void onClick(View v) {
		StatService.onEvent(adapter.context, "QuestionDetial", "医生头像");

		final Intent intent = new Intent();
		intent.setClass(adapter.context, AskDoctorDetailActivity.class);
		intent.putExtra("questionDocID", adapter.dataSource.getDetail(position - 1));
		intent.putExtra("questionDocName",adapter.dataSource.getPhoto(position - 1));
		adapter.context.startActivity(intent);
	}

	QuestionDetailAdapter adapter;
	int position;
}
