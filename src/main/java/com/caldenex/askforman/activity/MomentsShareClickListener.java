/*
 * Shares the current detail image with the moments flag set to true. If the target app's package
 * has no launch intent, an install-prompt toast is shown instead. The statistics event, with
 * beautyId appended, is logged in either case.
 */
package com.caldenex.askforman.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

final class MomentsShareClickListener implements View.OnClickListener{
	final IndexBeautyDetailsActivity activity;

	MomentsShareClickListener(IndexBeautyDetailsActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
		if (intent==null) {
			Toast toast = Toast.makeText(activity, "请下载微信客户端", Toast.LENGTH_SHORT);
			toast.show();
		}else {
			activity.shareHelper.share(activity.beautyId, "", true);
		}
		StatService.onEvent(activity, "shareImage", "朋友圈"+activity.beautyId);
	}
}
