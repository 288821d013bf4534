/*
 * Click handler that starts a fresh PartSymptomLoadTask for the activity's current part. A new
 * task is built per click because an AsyncTask instance can execute only once.
 */
package com.caldenex.askforman.activity;

import android.view.View;

final class PartSymptomSearchClickListener implements android.view.View.OnClickListener {
	
	final PartSymptomActivity activity;
	
	PartSymptomSearchClickListener(PartSymptomActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View view) {
		new PartSymptomLoadTask(activity, (byte) 0).execute(new String[] {
				activity.part
			});
	}
}
