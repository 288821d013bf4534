/*
 * Click handler on a reply row's resend icon. For an expired question it shows a short "question
 * expired" toast. Otherwise it asks "resend the follow-up?" only while selectedIndex is -1, and
 * confirming hands over to ResendConfirmListener. While a row is selected, a click does nothing.
 */
package com.caldenex.asklib.adapter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.caldenex.asklib.AppResources;

final class ResendClickListener implements View.OnClickListener {
	ResendClickListener(QuestionDetailAdapter adapter, ImageView icon,int aPosition) {
		this.adapter = adapter;	
		this.icon = icon;
		this.position = aPosition;
	}

	@Override
	public void onClick(View arg0) {
		
						
		if(adapter.dataSource.checkExpired())
		{
			Toast.makeText(adapter.context, "问题已过期", Toast.LENGTH_SHORT).show();
		}
		else if(adapter.selectedIndex == -1)
		{
			AlertDialog dialog = (new AlertDialog.Builder(adapter.context))
			.setMessage("确定重新发送追问?")
			.setPositiveButton(adapter.context.getString(AppResources.confirm), new ResendConfirmListener(this))
			.setNegativeButton(adapter.context.getString(AppResources.cancel), null).show();			
		}
	}

	final QuestionDetailAdapter adapter;
	final ImageView icon;	
	final int position;
}
