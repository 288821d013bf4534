package com.caldenex.expertlib.activitys;

import android.os.AsyncTask;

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
        // The names list is cleared first so that hospitalNames[i] always names hospitals[i].
        // HospitalItemClickListener relies on that index match.
        activity.hospitalNames.clear();
        for (int i = 0; i < activity.hospitals.size(); i++)
        {
            activity.hospitalNames.add(((HospitalInfo) activity.hospitals.get(i)).getName());
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object paramObject)
    {
        activity.hospitalPopupHeader.setVisibility(8);
        // With no hospitals the adapter is not replaced, so the list keeps what it showed before.
        if (activity.hospitalNames.size() > 0)
        {
            activity.hospitalNameAdapter = new HospitalNameAdapter(activity);
            activity.hospitalList.setAdapter(activity.hospitalNameAdapter);
            activity.hospitalList.setVisibility(0);
        }
    }

    @Override
    protected final void onPreExecute()
    {
        // The header shows while loading, and onPostExecute hides it whatever the result.
        activity.hospitalPopupHeader.setVisibility(0);
    }
}
