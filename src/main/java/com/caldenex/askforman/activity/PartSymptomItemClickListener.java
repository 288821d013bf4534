/*
 * Opens IllnessListActivity for the tapped symptom, passing its name as "title" and its model id
 * as "id". The list position is used directly as the model index, so rows must not be shifted by
 * header views.
 */
package com.caldenex.askforman.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class PartSymptomItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final PartSymptomActivity activity;
	
	PartSymptomItemClickListener(PartSymptomActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView adapter, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(this.activity, IllnessListActivity.class);
		intent.putExtra("title", this.activity.indexDataModel.getName(position));
		intent.putExtra("id", this.activity.indexDataModel.getId(position));
		activity.startActivity(intent);
	}
}
