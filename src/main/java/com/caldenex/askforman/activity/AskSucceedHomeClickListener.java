/*
 * Opens HomeTabActivity on click and finishes the AskSucceedActivity, so pressing back from the
 * home tabs does not return to the success screen.
 */
package com.caldenex.askforman.activity;

import android.content.Intent;
import android.view.View;

final class AskSucceedHomeClickListener implements View.OnClickListener {

    final AskSucceedActivity activity;

    AskSucceedHomeClickListener(AskSucceedActivity askSucceedActivity) {
        activity = askSucceedActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, com.caldenex.askforman.activity.HomeTabActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
