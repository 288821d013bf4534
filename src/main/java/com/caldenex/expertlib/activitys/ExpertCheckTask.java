/*
 * Loads the department tree for the activity's current hospitalId on a background thread. On
 * success it reveals the department list and refreshes both the parent and child adapters.
 */
package com.caldenex.expertlib.activitys;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.caldenex.expertlib.StringRes;

final class ExpertCheckTask extends AsyncTask
{
    final AskExpertListActivity activity;
    boolean loadSucceeded = false;

    ExpertCheckTask(AskExpertListActivity paramAskExpertListActivity)
    {
        activity = paramAskExpertListActivity;
    }

    @Override
    protected final Object doInBackground(Object[] paramArrayOfObject)
    {
        // This runs off the UI thread. Its result is kept in the field, and onPostExecute reads it
        // back on the UI thread.
        loadSucceeded = activity.departmentData.loadDepartments(activity.hospitalId);
        return null;
    }

    @Override
    protected final void onPostExecute(Object paramObject)
    {
        if (loadSucceeded)
        {
            activity.departmentListView.setVisibility(View.VISIBLE);
            activity.departmentLoadingView.setVisibility(View.GONE);
            activity.leftAdapter.notifyDataSetChanged();
            activity.rightAdapter.notifyDataSetChanged();
            return;
        }
        // On failure only a toast appears, and the loading view and department list keep their
        // current visibility.
        Toast.makeText(activity, activity.getResources().getString(StringRes.loadFailed), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected final void onPreExecute()
    {
    }

    @Override
    protected final void onProgressUpdate(Object[] paramArrayOfObject)
    {
    }
}
