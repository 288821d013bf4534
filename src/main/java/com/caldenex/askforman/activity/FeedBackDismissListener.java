/*
 * On a button click, closes the feedback screen's dialog by dismissing activity.dialog rather than
 * the dialog passed in.
 */
package com.caldenex.askforman.activity;

import android.content.DialogInterface;

/**
 * 对话框点击处理
 * 
 */
final class FeedBackDismissListener implements DialogInterface.OnClickListener {
    final FeedBackActivity activity;

    FeedBackDismissListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        activity.dialog.dismiss();
    }
}
