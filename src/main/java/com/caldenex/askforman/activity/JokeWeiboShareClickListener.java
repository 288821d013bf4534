/*
 * Share button handler for the joke list. It first checks whether the com.sina.weibo app can be
 * launched. If it can, the activity's shareImageUrl and shareText go to its shareHelper; otherwise
 * only a short toast appears.
 */
package com.caldenex.askforman.activity;

import android.view.View;
import android.widget.Toast;

final class JokeWeiboShareClickListener implements View.OnClickListener {
  final JokeListActivity activity;

  JokeWeiboShareClickListener(JokeListActivity paramJokeListActivity) {
    activity = paramJokeListActivity;
  }

  public final void onClick(View paramView) {
    // getLaunchIntentForPackage returns null when the package is absent; the share is skipped and
    // a toast shown instead.
    if (this.activity.getPackageManager().getLaunchIntentForPackage("com.sina.weibo") == null) {
      Toast.makeText(this.activity, "请下载新浪微博客户端", Toast.LENGTH_SHORT).show();
      return;
    }
    // Unlike the WeChat listeners, shareToWeibo takes no extra flag.
    this.activity.shareHelper.shareToWeibo(this.activity.shareImageUrl, this.activity.shareText);
  }
}
