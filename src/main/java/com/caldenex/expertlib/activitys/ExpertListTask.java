/*
 * Fetches the expert list for the activity through an ExpertPager, either as a fresh list or as
 * one more page. It then updates the list, its footer and the no-network view. The first parameter
 * picks the request: "more" reuses the current pager, while "hospital" (id in [1]), "depart" (two
 * ints in [1] and [2]) and "area" (the activity's province and city) each replace the pager first.
 * The background step stores only the raw JSON response, and onPostExecute parses it on the UI
 * thread.
 */
package com.caldenex.expertlib.activitys;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.expertlib.StringRes;
import com.caldenex.expertlib.doc.data.ExpertPager;

import org.json.JSONObject;

final class ExpertListTask extends AsyncTask
{
    final AskExpertListActivity activity;
    boolean isRefresh = false;
    JSONObject response = null;

    ExpertListTask(AskExpertListActivity paramAskExpertListActivity)
    {
        activity = paramAskExpertListActivity;
    }

    @Override
    protected final Object doInBackground(Object[] paramArrayOfObject)
    {
        String[] arrayOfString = (String[]) paramArrayOfObject;
        if (arrayOfString[0] == "more")
        {
            // The current doctorListModel is reused so the next page follows the pages already
            // loaded. isRefresh stays false.
            this.response = activity.doctorListModel.loadNextPage();
        }
        else
        {
            // Any request other than "more" starts a fresh list
            this.isRefresh = true;
            // The pager is replaced before the request is made. A first word that matches no
            // branch leaves response null, and the task then ends in the refresh-failure path.
            activity.doctorListModel = new ExpertPager(activity);
            if (arrayOfString[0] == "hospital")
            {
                this.response = activity.doctorListModel.loadPage((long) Integer.parseInt(arrayOfString[1]));
            }
            else if (arrayOfString[0] == "depart")
            {
                this.response = activity.doctorListModel.loadSubPage(Integer.parseInt(arrayOfString[1]), Integer.parseInt(arrayOfString[2]));
            }
            else if (arrayOfString[0] == "area")
            {
                this.response = activity.doctorListModel.loadByArea(activity.province, activity.city);
                System.out.println("异步请求sProvince" + activity.province + "异步请求sCity" + activity.city);
            }
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object paramObject)
    {
        activity.loadingView.setVisibility(View.GONE);
        if (this.response != null)
        {
            activity.mainList.setVisibility(View.VISIBLE);
            activity.backView.setVisibility(View.GONE);
            // isRefresh tells parseResponse whether this is a new list or a page to add. The
            // adapter is then given the model again and told to redraw.
            activity.doctorListModel.parseResponse(this.response, this.isRefresh);
            activity.doctorAdapter.setData(activity.doctorListModel);
            activity.doctorAdapter.notifyDataSetChanged();
            // Only a fresh list scrolls back to the top. An added page keeps the user's position.
            if (this.isRefresh)
                activity.mainList.setSelection(0);
            // The load-more button is shown only when the pager reports more pages. The progress
            // bar and footer text are hidden in both cases.
            if (activity.doctorListModel.isLastPage())
            {
                activity.loadProgress.setVisibility(View.GONE);
                activity.loadMoreButton.setVisibility(View.GONE);
                activity.footerText.setVisibility(View.GONE);
            }
            else
            {
                activity.loadProgress.setVisibility(View.GONE);
                activity.loadMoreButton.setVisibility(View.VISIBLE);
                activity.footerText.setVisibility(View.GONE);
            }
        }
        else
        {
            // A failed fresh load hides the footer and shows no toast. A failed "more" load shows
            // the load-failed toast instead.
            if (this.isRefresh)
            {
                activity.loadProgress.setVisibility(View.GONE);
                activity.loadMoreButton.setVisibility(View.GONE);
                activity.footerText.setVisibility(View.GONE);
            }
            else
            {
                Toast.makeText(activity, activity.getResources().getString(StringRes.loadFailed), Toast.LENGTH_SHORT).show();
            }
            if (activity.doctorListModel.isLastPage())
            {
                activity.loadProgress.setVisibility(View.GONE);
                activity.loadMoreButton.setVisibility(View.GONE);
                activity.footerText.setVisibility(View.GONE);
            }
            else
            {
                activity.loadProgress.setVisibility(View.GONE);
                activity.loadMoreButton.setVisibility(View.VISIBLE);
                activity.footerText.setVisibility(View.GONE);
            }
            // A refresh that failed because the network is not connected replaces the list with
            // backView. ReloadClickListener hides backView again and reloads.
            if (activity.doctorListModel.getErrorCode() == ErrorCode.NETWORK_NOT_CONNECT_ERROR && this.isRefresh)
            {
                activity.loadingView.setVisibility(View.GONE);
                activity.mainList.setVisibility(View.GONE);
                activity.backView.setVisibility(View.VISIBLE);
            }
        }
        // The list and the load-more button are enabled again after every outcome, success or
        // failure.
        activity.mainList.setEnabled(true);
        activity.loadMoreButton.setEnabled(true);
    }

    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
    }
}
