/*
 * On click, passes the reply text captured at construction to the replyListener of the owning
 * view's adapter, so each button reports its own text.
 */
package com.caldenex.ask.adapter;

import android.view.View;

/**回复按钮点击事件的响应对象。
 * 
 *
 */
final class ReplyClickListener implements View.OnClickListener {
	final JokeAdapter.JokeView owner;
	final String replyText;
	ReplyClickListener(JokeAdapter.JokeView owner, String replyText) {
		this.owner = owner;
		this.replyText = replyText;
	}
	
	@Override
	public void onClick(View v) {
		owner.adapter.replyListener.accept(replyText);
	}
}
