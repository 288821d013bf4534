package com.caldenex.expertlib.activitys;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;

import com.caldenex.expertlib.doc.city.HospitalDatabase;
import com.caldenex.expertlib.doc.model.HospitalInfo;

/**
 * Fills activity.hospitals and the parallel hospitalNames list for the current province and city.
 */
final class HospitalListTask extends AsyncTask
{
    final AskExpertListActivity activity;

    HospitalListTask(AskExpertListActivity paramAskExpertListActivity)
    {
        activity = paramAskExpertListActivity;
    }

    @Override
    protected final Object doInBackground(Object[] paramArrayOfObject)
    {
        // Filter by city only when one is chosen and it differs from the province
        if ((!activity.city.equals("")) && (!activity.city.equals(activity.province)))
        {
            activity.hospitals = HospitalDatabase.findByCityAndProvince(activity.city, activity.province);
        }
        else
        {
            activity.hospitals = HospitalDatabase.findByProvince(activity.province);
        }
        // The names are collected here and replace hospitalNames on the UI thread, so that hospitalNames[i] always names hospitals[i].
        // HospitalItemClickListener relies on that index match.
        ArrayList names = new ArrayList();
        for (int i = 0; i < activity.hospitals.size(); i++)
        {
            names.add(((HospitalInfo) activity.hospitals.get(i)).getName());
        }
        return names;
    }

    @Override
    protected final void onPostExecute(Object paramObject)
    {
        activity.hospitalPopupHeader.setVisibility(View.GONE);
        activity.hospitalNames.clear();
        activity.hospitalNames.addAll((Collection) paramObject);
        // The adapter is always replaced, so the list never shows entries from a previous load.
        activity.hospitalNameAdapter = new HospitalNameAdapter(activity);
        activity.hospitalList.setAdapter(activity.hospitalNameAdapter);
        if (activity.hospitalNames.size() > 0)
        {
            activity.hospitalList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected final void onPreExecute()
    {
        // The header shows while loading, and onPostExecute hides it whatever the result.
        activity.hospitalPopupHeader.setVisibility(View.VISIBLE);
    }
}
