/*
 * Timer task that runs on the Timer's thread and posts message 1, so that PushHandler calls
 * connect on its own thread.
 */
package com.caldenex.asklib.api;

import android.os.Message;

import java.util.TimerTask;

final class ReconnectTask extends TimerTask {
	final PushConnection owner;

	ReconnectTask(PushConnection connection) {
		owner = connection;
	}

	@Override
	public final void run() {
		Message msg = owner.handler.obtainMessage(1);
		owner.handler.sendMessage(msg);
	}

}
