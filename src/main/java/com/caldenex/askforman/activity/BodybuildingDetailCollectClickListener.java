/*
 * On click, passes the activity's shareTitle and shareUrl to shareHelper.share with false as the
 * third argument.
 */
package com.caldenex.askforman.activity;

import android.view.View;

final class BodybuildingDetailCollectClickListener implements View.OnClickListener {

    final BodybuildingDetailActivity activity;


    BodybuildingDetailCollectClickListener(BodybuildingDetailActivity bodybuildingDetailActivity) {
        activity = bodybuildingDetailActivity;
    }

    @Override
    public final void onClick(View view) {
         activity.shareHelper.share( activity.shareTitle,  activity.shareUrl, false);
    }
}
