/*
 * Close button handler that stores "oldTimeJump" under key "oldTime" in the private YiZhenJump
 * preferences, committing synchronously, then finishes the detail activity.
 */
package com.caldenex.expertlib.activitys;

import android.view.View;

final class YiZhenCloseClickListener implements View.OnClickListener
{
    final YiZhenDetailActivity activity;
    
    YiZhenCloseClickListener(final YiZhenDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        this.activity.getSharedPreferences("YiZhenJump", 0).edit().putString("oldTime", "oldTimeJump").commit();
        this.activity.finish();
    }
}
