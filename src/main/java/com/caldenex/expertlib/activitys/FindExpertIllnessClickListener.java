/*
 * Handles a tap on an illness result by storing the illness id and name on FindExpertActivity and
 * replacing its expertModel with a new IllnessExpertListLoader. It then starts ExpertActivity with
 * flag 3, the illness name and id, and two more extras taken from the activity's doctorId and
 * doctorName.
 */
package com.caldenex.expertlib.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caldenex.expertlib.doc.data.IllnessExpertListLoader;

final class FindExpertIllnessClickListener implements android.widget.AdapterView.OnItemClickListener
{
	final FindExpertActivity activity;

	FindExpertIllnessClickListener(FindExpertActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public final void onItemClick(AdapterView a, View v, int position, long id) {
		// The id is read from diseaseModel at the tapped position rather than from the list's id
		// argument.
		this.activity.illId = this.activity.diseaseModel.getItemId(position);
		this.activity.illName = this.activity.diseaseModel.getName(position);
		// A new loader is built on every tap, and the activity's previous expertModel is dropped.
		this.activity.expertModel = new IllnessExpertListLoader(this.activity);
		Intent intent = new Intent(this.activity, ExpertActivity.class);
		intent.putExtra("flag", 3);
		intent.putExtra("illName", this.activity.illName);
		intent.putExtra("illID", this.activity.illId);
		intent.putExtra("sProvince", this.activity.doctorId);
		intent.putExtra("sCity", this.activity.doctorName);
		this.activity.startActivity(intent);
	}
}
