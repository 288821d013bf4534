/*
 * Opens ExpertDetailActivity for the tapped doctor row, passing the id that doctorModel holds at
 * that position as docId.
 */
package com.caldenex.askforman.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caldenex.expertlib.activitys.ExpertDetailActivity;

final class IllDetailsItemClickListener implements
		AdapterView.OnItemClickListener {
	final IllDetailsActivity activity;

	IllDetailsItemClickListener(IllDetailsActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View v,
                                  int position, long id) {
		Intent intent = new Intent(activity, ExpertDetailActivity.class);
		// The row position is used as the doctorModel index, so rows must follow doctorModel's
		// order.
		intent.putExtra("docId",
				(activity.doctorModel.getId(position)));
		activity.startActivity(intent);
	}
}
