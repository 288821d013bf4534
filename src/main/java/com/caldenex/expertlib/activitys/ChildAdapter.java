/*
 * Supplies the right-hand list with the sub-department names of the group at the static
 * AskExpertListActivity.selectedIndex, reading counts and names from the activity's
 * departmentData. ParentAdapter reads the same index, so both lists must be notified together to
 * stay in step.
 */
package com.caldenex.expertlib.activitys;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

final class ChildAdapter extends BaseAdapter
{
    final AskExpertListActivity activity;

    ChildAdapter(AskExpertListActivity paramAskExpertListActivity)
    {
        activity = paramAskExpertListActivity;
    }

    @Override
    public final int getCount()
    {
        // Guards against an index past the loaded groups. With 3 departments and selectedIndex 3,
        // the list is empty and getSubDepartmentCount is never asked for group 3.
        if (activity.departmentData.getDepartmentCount() <= AskExpertListActivity.selectedIndex)
            return 0;
        return activity.departmentData.getSubDepartmentCount(AskExpertListActivity.selectedIndex);
    }

    @Override
    public final Object getItem(int paramInt)
    {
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
        AskExpertListActivity.ChildView localChildView;
        // A recycled row is a ChildView built earlier by this adapter, so only its title is
        // replaced.
        if (paramView == null)
        {
            localChildView = new AskExpertListActivity.ChildView(activity, activity, activity.departmentData.getSubDepartmentName(AskExpertListActivity.selectedIndex, paramInt));
        }
        else
        {
            localChildView = (AskExpertListActivity.ChildView) paramView;
            localChildView.setTitle(activity.departmentData.getSubDepartmentName(AskExpertListActivity.selectedIndex, paramInt));
        }
        return localChildView;
    }
}
