/*
 * Retry handler for the detail screen's failure view: it restarts the detail load with a fresh
 * YiZhenDetailLoadTask.
 */
package com.caldenex.expertlib.activitys;

import android.view.View;

final class YiZhenReloadClickListener implements View.OnClickListener
{
    final YiZhenDetailActivity activity;
    
    YiZhenReloadClickListener(final YiZhenDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        // This hides callLayout and shows askLayout before a new load
        // starts.
        this.activity.callLayout.setVisibility(View.GONE);
        this.activity.askLayout.setVisibility(View.VISIBLE);
        // A new task is created each time because an AsyncTask instance can run only once.
        new YiZhenDetailLoadTask(this.activity).execute(new String[] { "" });
    }
}
