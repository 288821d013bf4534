/*
 * Click handler that only dismisses the activity's share popup, which must already exist when the
 * click arrives.
 */
package com.caldenex.askforman.activity;

import android.view.View;

final class CloseDialogClickListener implements View.OnClickListener{
	final IndexBeautyDetailsActivity activity;

	CloseDialogClickListener(IndexBeautyDetailsActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.sharePopup.dismiss();
	}
}
