/*
 * On click, sends the activity's shareTitle and shareUrl to shareHelper.shareToWeibo, but only
 * when the package com.sina.weibo can be launched.
 */
package com.caldenex.askforman.activity;

import android.view.View;
import android.widget.Toast;

final class BodybuildingDetailWeiboShareClickListener implements View.OnClickListener {

    final BodybuildingDetailActivity activity;

    BodybuildingDetailWeiboShareClickListener(BodybuildingDetailActivity bodybuildingDetailActivity) {
        activity = bodybuildingDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        // getLaunchIntentForPackage returns null when that package is absent or has no launcher
        // entry; a short toast is shown instead.
        if (activity.getPackageManager().getLaunchIntentForPackage("com.sina.weibo") == null)
            Toast.makeText(activity, "请下载新浪微博客户端", Toast.LENGTH_SHORT).show();
        else
            activity.shareHelper.shareToWeibo(activity.shareTitle,  activity.shareUrl);
    }
}
