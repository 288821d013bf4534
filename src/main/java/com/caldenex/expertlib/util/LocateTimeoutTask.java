/*
 * Timer task that, 5 seconds after startLocate, marks the search done and stops the map manager.
 */
package com.caldenex.expertlib.util;

import java.util.TimerTask;

final class LocateTimeoutTask extends TimerTask {
	final LocationHelper owner;

	LocateTimeoutTask(LocationHelper locationHelper) {
		owner = locationHelper;
	}
	public final void run() {
		owner.searchDone = true;

		owner.mapManager.stop();
	}
}
