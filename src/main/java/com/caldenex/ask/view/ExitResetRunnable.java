/*
 * Clears TabGroupActivity.exitArmed when run, so the next back press on the last activity shows
 * the exit toast again instead of exiting.
 */
package com.caldenex.ask.view;

final class ExitResetRunnable implements Runnable {
	private final TabGroupActivity activity;

	ExitResetRunnable(TabGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.exitArmed = 0;
	}
}
