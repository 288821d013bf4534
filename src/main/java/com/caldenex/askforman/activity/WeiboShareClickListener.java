/*
 * Shares the current detail image through shareToWeibo when a launch intent exists for the target
 * app's package; otherwise it shows an install-prompt toast. Here the statistics event is logged
 * only on the share path.
 */
package com.caldenex.askforman.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

final class WeiboShareClickListener implements View.OnClickListener{
	final IndexBeautyDetailsActivity activity;

	WeiboShareClickListener(IndexBeautyDetailsActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.sina.weibo");
		if (intent==null) {
			Toast toast = Toast.makeText(activity, "请下载新浪微博客户端", Toast.LENGTH_SHORT);
			toast.show();
		}else {
			activity.shareHelper.shareToWeibo(activity.beautyId, "");
			StatService.onEvent(activity, "shareImage", "新浪"+activity.beautyId);
		}
	}
}
