/*
 * Click handler that shows the progress layout and reloads the content of the current tab. Tab 1
 * runs IllnessInfoLoadTask with jid. Tab 2 creates a new IllnessInfoLoader and reruns
 * IllDetailsLoadTask with a non-"more" argument, so it loads from the first page. Tab 3 runs a new
 * IllDetailsTitleTask, which is kept in illTask. Other tabs do nothing.
 */
package com.caldenex.askforman.activity;

import android.view.View;

import com.caldenex.ill.data.IllnessInfoLoader;

final class IllDetailsClickListener implements View.OnClickListener {
	final IllDetailsActivity activity;

	IllDetailsClickListener(IllDetailsActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (this.activity.currentTab == 1) {
			this.activity.progressLayout.setVisibility(View.VISIBLE);
			new IllnessInfoLoadTask(this.activity, (byte) 0)
					.execute(new String[] { this.activity.jid });
		} else if (this.activity.currentTab == 2) {
			this.activity.progressLayout.setVisibility(View.VISIBLE);
			this.activity.illInfo = new IllnessInfoLoader(this.activity);
			(new IllDetailsLoadTask(this.activity, (byte) 0))
					.execute(new String[] { "" });
		} else if (this.activity.currentTab == 3) {
			this.activity.progressLayout.setVisibility(View.VISIBLE);
			this.activity.illTask = new IllDetailsTitleTask(this.activity,
					(byte) 0);
			this.activity.illTask
					.execute(new String[] { this.activity.jid });
		}

	}
}
