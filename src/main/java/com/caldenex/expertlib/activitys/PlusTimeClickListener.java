/*
 * On click, loads the expert's available times again by calling activity.loadTimes with the
 * activity's current docId.
 */
package com.caldenex.expertlib.activitys;

import android.view.View;
import android.view.View.OnClickListener;

final class PlusTimeClickListener implements OnClickListener {

    private ExpertPlusTimeActivity activity;

    PlusTimeClickListener(ExpertPlusTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.loadTimes(activity.docId);
    }
}
