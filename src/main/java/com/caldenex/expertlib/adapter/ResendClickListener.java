/*
 * Asks the user to confirm resending a follow-up question for one conversation row. On
 * confirmation, ResendConfirmListener uses the row position and status icon kept here.
 */
package com.caldenex.expertlib.adapter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.caldenex.expertlib.StringRes;

final class ResendClickListener implements View.OnClickListener {

	final ConversationAdapter owner;
	final ImageView statusView;
	final int position;

	ResendClickListener(ConversationAdapter owner, ImageView statusView,
			int position) {
		super();
		this.owner = owner;
		this.statusView = statusView;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// 提示是否重新发送
		if (owner.selectedPosition == -1) {
			new AlertDialog.Builder(owner.context).setMessage("确定重新发送追问?")
					.setPositiveButton(owner.context.getString(StringRes.confirm),
							new ResendConfirmListener(this))
					.setNegativeButton(owner.context.getString(StringRes.cancel), null)
					.show();
		}
	}
}
