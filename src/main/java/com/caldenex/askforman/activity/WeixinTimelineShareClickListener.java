/*
 * Checks that the com.tencent.mm package has a launch intent and otherwise shows a short
 * download-prompt toast and stops. If the check passes, it shares the activity's shareImageUrl and
 * shareText through shareHelper, reading both at click time rather than when the listener is
 * built.
 */
package com.caldenex.askforman.activity;

import android.view.View;
import android.widget.Toast;

/**
 * Same install check as WeixinShareClickListener, but passes true as the last share
 * argument.
 */
final class WeixinTimelineShareClickListener implements View.OnClickListener {
  final JokeListActivity activity;

  WeixinTimelineShareClickListener(JokeListActivity paramJokeListActivity) {
    activity = paramJokeListActivity;
  }

  public final void onClick(View paramView) {
    if (this.activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm") == null) {
      Toast.makeText(this.activity, "请下载微信客户端", Toast.LENGTH_SHORT).show();
      return;
    }
    this.activity.shareHelper.share(this.activity.shareImageUrl, this.activity.shareText, true);
  }
}
