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
        // 8 is GONE and 0 is VISIBLE: this hides callLayout and shows askLayout before a new load
        // starts.
        this.activity.callLayout.setVisibility(8);
        this.activity.askLayout.setVisibility(0);
        new YiZhenDetailLoadTask(this.activity).execute(new String[] { "" });
    }
}
