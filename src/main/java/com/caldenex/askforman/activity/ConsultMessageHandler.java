/*
 * Refreshes the message list when a message with what 100 arrives. The upload and submit tasks
 * send that message after an attempt completes. Other codes pass straight to the base handler.
 */
package com.caldenex.askforman.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 咨询消息处理函数
 */
final class ConsultMessageHandler extends Handler {
	final MyConsultDetailActivity activity;

	ConsultMessageHandler(MyConsultDetailActivity myconsultdetailactivity) {
		super();
		activity = myconsultdetailactivity;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
		case 100:
			activity.messageAdapter.notifyDataSetChanged();
			break;
		}
		super.handleMessage(message);
	}

}
