/*
 * On click, passes the activity's shareTitle and shareUrl to shareHelper.share with true as the
 * third argument.
 */
package com.caldenex.askforman.activity;

import android.view.View;

final class BodybuildingDetailUncollectClickListener implements View.OnClickListener {

    final BodybuildingDetailActivity activity;

    BodybuildingDetailUncollectClickListener(BodybuildingDetailActivity bodybuildingDetailActivity) {
        activity = bodybuildingDetailActivity;
    }

    @Override
    public final void onClick(View view) {
         activity.shareHelper.share( activity.shareTitle,  activity.shareUrl, true);
    }
}
