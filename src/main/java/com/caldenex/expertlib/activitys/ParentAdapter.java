/*
 * Supplies the left-hand list of top-level department names from the activity's departmentData.
 * The row at the static selectedIndex is given the selected background colour.
 */
package com.caldenex.expertlib.activitys;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.caldenex.expertlib.ColorRes;

final class ParentAdapter extends BaseAdapter
{
    final AskExpertListActivity activity;

    ParentAdapter(AskExpertListActivity paramAskExpertListActivity)
    {
        activity = paramAskExpertListActivity;
    }

    @Override
    public final int getCount()
    {
        return activity.departmentData.getDepartmentCount();
    }

    @Override
    public final Object getItem(int paramInt)
    {
        // The item and the id are both just the position. For example, row 4 gives Integer 4 and
        // id 4.
        return Integer.valueOf(paramInt);
    }

    @Override
    public final long getItemId(int paramInt)
    {
        return paramInt;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        AskExpertListActivity.ParentView localParentView;
        // Recycled rows are ParentView instances built earlier by this adapter, so only their
        // title is replaced.
        if (paramView == null)
        {
            localParentView = new AskExpertListActivity.ParentView(activity, activity, activity.departmentData.getDepartmentName(paramInt));
        }
        else
        {
            localParentView = (AskExpertListActivity.ParentView) paramView;
            localParentView.setTitle(activity.departmentData.getDepartmentName(paramInt));
        }
        // A recycled row may still carry another position's background, and a new one has none
        // yet. Its background is therefore set on every bind, whether selected or not.
        // Highlight the currently selected group
        if (AskExpertListActivity.selectedIndex == paramInt)
        {
            int j = activity.getResources().getColor(ColorRes.selectedBackground);
            localParentView.setBackgroundColor(j);
        }
        else
        {
            int i = activity.getResources().getColor(ColorRes.normalBackground);
            localParentView.setBackgroundColor(i);
        }
        return localParentView;
    }
}
