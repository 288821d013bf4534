/*
 * On click, shows a short toast and dismisses the activity's sharePopup.
 */
package com.caldenex.askforman.activity;

import android.view.View;
import android.widget.Toast;

final class ShareDialogCloseClickListener implements View.OnClickListener {

    final BodybuildingDetailActivity activity;

    ShareDialogCloseClickListener(BodybuildingDetailActivity bodybuildingDetailActivity) {
        activity = bodybuildingDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        Toast.makeText(activity, "关闭分享框", Toast.LENGTH_SHORT).show();
        activity.sharePopup.dismiss();
    }
}
