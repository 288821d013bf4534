/*
 * Feeds the hospital popup list from activity.hospitalNames, one HospitalNameView per name.
 * Recycled rows are reused and have their text replaced.
 */
package com.caldenex.expertlib.activitys;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

final class HospitalNameAdapter extends BaseAdapter
{
    final AskExpertListActivity activity;

    HospitalNameAdapter(AskExpertListActivity paramAskExpertListActivity)
    {
        activity = paramAskExpertListActivity;
    }

    @Override
    public final int getCount()
    {
        // The count follows hospitalNames as it is at the time of the call, so the list must be
        // notified or re-adapted after that list changes.
        return activity.hospitalNames.size();
    }

    @Override
    public final Object getItem(int paramInt)
    {
        // No item object or id is exposed. Click handlers work from the position instead.
        return null;
    }

    @Override
    public final long getItemId(int paramInt)
    {
        return 0L;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        HospitalNameView localHospitalNameView;
        if (paramView == null)
        {
            // The view is given this adapter so it can reach the activity's inflater.
            localHospitalNameView = new HospitalNameView(this, activity, (String) activity.hospitalNames.get(paramInt));
        }
        else
        {
            localHospitalNameView = (HospitalNameView) paramView;
            localHospitalNameView.setText((String) activity.hospitalNames.get(paramInt));
        }
        return localHospitalNameView;
    }
}
