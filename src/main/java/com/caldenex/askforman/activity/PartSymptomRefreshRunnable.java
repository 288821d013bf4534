/*
 * Runnable whose only action is to call the activity's hidePopup(), so it can be scheduled to
 * dismiss the letter popup.
 */
package com.caldenex.askforman.activity;

final class PartSymptomRefreshRunnable implements Runnable {

	final PartSymptomActivity activity;

	private PartSymptomRefreshRunnable(PartSymptomActivity partSymptomActivity) {
		this.activity = partSymptomActivity;
	}

	PartSymptomRefreshRunnable(PartSymptomActivity partSymptomActivity, byte b) {
		this(partSymptomActivity);
	}

	@Override
	public final void run() {
		this.activity.hidePopup();
	}
}
