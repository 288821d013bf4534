/*
 * Runs PushConnection's work on the handler's thread. Message 1 reconnects, and message 0
 * broadcasts the received JSON string; all other codes are ignored.
 */
package com.caldenex.asklib.api;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

public final class PushHandler extends Handler {
	final PushConnection owner;

	public PushHandler(PushConnection connection) {
		owner = connection;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			owner.connect();
			break;
		case 0:
			Object obj = msg.obj;
			// setPackage limits delivery to receivers in this app; obj must be the JSON String
			// posted by PushConnection.
			owner.context.sendBroadcast(new Intent("com.caldenex.ask.fresh").setPackage(owner.context.getPackageName()).putExtra("json", (String) obj));
			if (owner.listener != null) {
				PushCallback callback = owner.listener;
			}
			break;
		default:
			break;
		}
	}

}
