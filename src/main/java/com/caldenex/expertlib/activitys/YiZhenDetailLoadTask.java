/*
 * Loads the detail record on a background thread and fills the detail screen from it. Besides
 * filling the text views, it sets the activity's pageIndex from the record's state. pageIndex
 * selects the button label and state drawable here, and the consult and item click handlers later
 * read it.
 */
package com.caldenex.expertlib.activitys;

import android.os.AsyncTask;
import android.view.View;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.expertlib.ConsultConstants;
import com.caldenex.expertlib.util.DateFormats;

/**
 * Loads the detail in the background. askLayout shows while loading, and callLayout appears when
 * the load fails.
 */
public final class YiZhenDetailLoadTask extends AsyncTask<Object, Object, Object>
{
    final YiZhenDetailActivity activity;
    /**
     * Result of the background load, read in onPostExecute.
     */
    boolean loaded;
    
    public YiZhenDetailLoadTask(final YiZhenDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    protected final Object doInBackground(final Object[] array) {
        // Runs off the UI thread; the data source is read only after this returns.
        this.loaded = this.activity.dataSource.load();
        return null;
    }
    
    @Override
    protected final void onPostExecute(final Object o) {
        if (this.loaded) {
            this.activity.askLayout.setVisibility(View.GONE);
            this.activity.callLayout.setVisibility(View.GONE);
            // The adapter is refreshed so the expert list picks up the newly loaded data.
            this.activity.detailAdapter.notifyDataSetChanged();
            this.activity.shareLayout.setVisibility(View.VISIBLE);
            // The time line joins the formatted start date-time and end time with no separator; a
            // start of 1500 seconds is passed on as 1500000 ms.
            this.activity.descriptionView.setText(this.activity.dataSource.getTitle());
            this.activity.nameView.setText(this.activity.dataSource.getName());
            // Times are given in seconds
            this.activity.hospitalView.setText(DateFormats.formatDateTime(1000L * Long.valueOf(this.activity.dataSource.getStartTime())) + DateFormats.formatTime(1000L * Long.valueOf(this.activity.dataSource.getEndTime())));
            this.activity.departmentView.setText("   " + this.activity.dataSource.getDepartment());
            // The state string is parsed into pageIndex; text that isn't a number throws
            // NumberFormatException.
            this.activity.pageIndex = Integer.valueOf(this.activity.dataSource.getState());
            switch (this.activity.pageIndex) {
                case 1: {
                    this.activity.confirmButton.setText("向专家提问");
                    this.activity.timeView.setBackgroundDrawable(this.activity.getResources().getDrawable(ConsultConstants.yizhen_state_pending));
                    break;
                }
                case 2: {
                    this.activity.confirmButton.setText("向专家提问");
                    this.activity.timeView.setBackgroundDrawable(this.activity.getResources().getDrawable(ConsultConstants.yizhen_state_open));
                    break;
                }
                case 3: {
                    this.activity.confirmButton.setText("查看本期问题");
                    this.activity.timeView.setBackgroundDrawable(this.activity.getResources().getDrawable(ConsultConstants.yizhen_state_closed));
                    break;
                }
                // States other than 1 to 3 leave the button text and drawable unchanged.
                default: {
                    break;
                }
            }
        }
        else {
            // On failure the share area is hidden too, leaving only callLayout, whose retry
            // handler starts a new load.
            this.activity.askLayout.setVisibility(View.GONE);
            this.activity.shareLayout.setVisibility(View.GONE);
            this.activity.callLayout.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    protected final void onPreExecute() {
        // askLayout is hidden again once the load finishes.
        this.activity.askLayout.setVisibility(View.VISIBLE);
    }
}
