/*
 * Refreshes the app list in the background. On success it redraws the adapter; on failure it shows
 * a centered short toast. The loading dialog is shown and dismissed only when cacheLoaded is
 * false.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.Toast;

final class MoreAppLoadTask extends AsyncTask {
    private boolean loaded;
    final MoreAppActivity activity;

    private MoreAppLoadTask(MoreAppActivity activity) {
        super();
        this.activity = activity;
    }

    MoreAppLoadTask(MoreAppActivity activity, byte unused) {
        this(activity);
    }

    protected final Object doInBackground(Object[] objects) {
        // The boolean returned by refresh alone decides which branch onPostExecute takes.
        loaded = activity.appList.refresh();
        return null;
    }

    protected final void onPostExecute(Object obj) {
        if (!activity.cacheLoaded)
            MoreAppActivity.dismissLoadingDialog(activity);
        if (loaded) {
            activity.adapter.notifyDataSetChanged();
        } else {
            Toast toast = Toast.makeText(activity.getApplicationContext(), activity.getString(2131296638), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    protected final void onPreExecute() {
        if (!activity.cacheLoaded)
            MoreAppActivity.showLoadingDialog(activity);
    }

}
