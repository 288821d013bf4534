/*
 * Confirm handler for the resend dialog. Without a network it shows a "network unstable" toast.
 * Otherwise it hides the resend icon and calls the adapter's SendListener with the answer's
 * nickname text, its answer id, whether it has a picture, the list position, and the first picture
 * path or an empty string. Position minus 1 is the answer index, so position 2 resends answer 1.
 */
package com.caldenex.asklib.adapter;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.caldenex.android.net.NetworkChecker;

final class ResendConfirmListener implements DialogInterface.OnClickListener {
	ResendConfirmListener(ResendClickListener parent){
		this.parent = parent;
	}
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		NetworkChecker checker = new NetworkChecker(parent.adapter.context);

		if(!checker.isNetworkAvailable())
		{
			Toast.makeText(parent.adapter.context, "网络不稳定", Toast.LENGTH_SHORT).show();
		}
		else{
			parent.icon.setVisibility(View.GONE);
			if (parent.adapter.dataSource.getPictureList(parent.position-1).size()>0) {
				parent.adapter.listener.onSend(parent.adapter.dataSource.getNickname(parent.position-1),parent.adapter.dataSource.getAnswerId(parent.position-1),true, parent.position,(String) parent.adapter.dataSource.getPictureList(parent.position-1).get(0));
			}else {
				parent.adapter.listener.onSend(parent.adapter.dataSource.getNickname(parent.position-1),parent.adapter.dataSource.getAnswerId(parent.position-1),false, parent.position,"");
			}
			
		}
	}

	final ResendClickListener parent;
}
