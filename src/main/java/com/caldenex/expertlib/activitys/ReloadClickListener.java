/*
 * Retries the expert list load from the no-network view. It hides backView and runs loadData with
 * a new task.
 */
package com.caldenex.expertlib.activitys;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener
{
    final AskExpertListActivity activity;

    ReloadClickListener(AskExpertListActivity paramAskExpertListActivity)
    {
        activity = paramAskExpertListActivity;
    }

    @Override
    public final void onClick(View paramView)
    {
        activity.backView.setVisibility(View.GONE);
        // A new ExpertListTask is needed because an AsyncTask instance can execute only once.
        activity.listTask = new ExpertListTask(activity);
        activity.loadData();
    }
}
