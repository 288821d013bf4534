/*
 * Reloads the illness list by starting a new IllnessListLoadTask with the activity's current
 * illnessId; every click starts a separate task.
 */
package com.caldenex.askforman.activity;

import android.view.View;

final class IllnessRefreshClickListener implements View.OnClickListener{
	final IllnessListActivity activity;

	IllnessRefreshClickListener(IllnessListActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View v) {
		IllnessListLoadTask task = new IllnessListLoadTask(activity,(byte)0);
		task.execute(new String[] { activity.illnessId });
	}
	
}
