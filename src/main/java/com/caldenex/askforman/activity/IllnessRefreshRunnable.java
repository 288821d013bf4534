/*
 * A runnable that only calls the activity's hideHint; the byte constructor selects an overload and
 * behaves like the other constructor.
 */
package com.caldenex.askforman.activity;

final class IllnessRefreshRunnable implements Runnable{
	final IllnessListActivity activity;

	IllnessRefreshRunnable(IllnessListActivity activity) {
		this.activity=activity;
	}

	IllnessRefreshRunnable(IllnessListActivity activity, byte unused) {
		this(activity);
	}
	
	@Override
	public final void run() {
		activity.hideHint();
	}
}
