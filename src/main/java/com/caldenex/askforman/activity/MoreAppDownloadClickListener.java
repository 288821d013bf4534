/*
 * Dialog button handler that opens appList's URL for one index with an ACTION_VIEW intent. It also
 * logs a MoreAppDownload event to StatService, labelled with that app's name.
 */
package com.caldenex.askforman.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mobstat.StatService;

final class MoreAppDownloadClickListener implements DialogInterface.OnClickListener {
  /**
   * Fixed when the listener is built, not read at click time.
   */
  final int index;
  final MoreAppActivity activity;

  MoreAppDownloadClickListener(MoreAppActivity paramMoreAppActivity, int paramInt) {
    activity = paramMoreAppActivity;
    index = paramInt;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    Uri localUri = Uri.parse(this.activity.appList.getUrl(this.index));
    Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
    this.activity.startActivity(localIntent);
    StatService.onEvent(this.activity, "MoreAppDownload", this.activity.appList.getAppName(this.index));
  }
}
