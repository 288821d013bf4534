/*
 * Click handler for message rows; onClick does nothing, so a tap is accepted without any action.
 */
package com.caldenex.ask.adapter;

import android.view.View;

/**消息列表点击事件处理器。暂时无处理。
 * 
 *
 */
final class MessageClickListener implements View.OnClickListener {
	final MessageListAdapter adapter;

	MessageClickListener(MessageListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
	}
}
