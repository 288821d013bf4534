/*
 * After the resend dialog is confirmed, checks that the network is available, then replays the
 * stored answer through the adapter's OnQuestionSentListener.
 */
package com.caldenex.expertlib.adapter;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.caldenex.android.net.NetworkChecker;

final class ResendConfirmListener implements DialogInterface.OnClickListener {
	final ResendClickListener owner;

	ResendConfirmListener(ResendClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (!new NetworkChecker(owner.owner.context).isAvailable()) {
			Toast.makeText(owner.owner.context, "网络不稳定", Toast.LENGTH_SHORT)
					.show();
		} else {
			// The status icon is hidden before the listener is called.
			owner.statusView.setVisibility(View.GONE);
			// 还原上次的状态，重新发送
			if (owner.owner.data.getAnswerPictures(owner.position - 1).size() > 0) {
				owner.owner.listener.onSend(
						owner.owner.data.getAnswerDetail(owner.position - 1),
						owner.owner.data.getAnswerStatus(owner.position - 1),
						true, owner.position,
						(String) owner.owner.data.getAnswerPictures(owner.position - 1).get(0));
			} else {
				owner.owner.listener.onSend(
						owner.owner.data.getAnswerDetail(owner.position - 1),
						owner.owner.data.getAnswerStatus(owner.position - 1),
						false, owner.position, "");
			}
		}
	}
}
