/*
 * Share handler for the joke list. If the com.tencent.mm package has no launch intent, it shows a
 * short toast asking the user to download that client and stops. Otherwise it passes the
 * activity's current shareImageUrl and shareText to shareHelper.share.
 */
package com.caldenex.askforman.activity;

import android.view.View;
import android.widget.Toast;

/**
 * Differs from WeixinTimelineShareClickListener only in the false flag passed to share.
 */
final class WeixinShareClickListener implements View.OnClickListener {
  final JokeListActivity activity;

  WeixinShareClickListener(JokeListActivity paramJokeListActivity) {
    activity = paramJokeListActivity;
  }

  public final void onClick(View paramView) {
    if (this.activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm") == null) {
      Toast.makeText(this.activity, "请下载微信客户端", Toast.LENGTH_SHORT).show();
      return;
    }
    this.activity.shareHelper.share(this.activity.shareImageUrl, this.activity.shareText, false);
  }
}
