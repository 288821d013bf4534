/*
 * Toggles the department popup of AskExpertListActivity. The loaded flag is used as its open
 * state, and the popup opens only after a hospital has been chosen.
 */
package com.caldenex.expertlib.activitys;

import android.view.View;
import android.widget.Toast;

import com.caldenex.expertlib.DrawableRes;

final class HospitalToggleClickListener implements View.OnClickListener
{
    final AskExpertListActivity activity;

    HospitalToggleClickListener(AskExpertListActivity paramAskExpertListActivity)
    {
        activity = paramAskExpertListActivity;
    }

    @Override
    public final void onClick(View paramView)
    {
        // A hospitalId of 0 means no hospital is selected. The user gets a toast and the popup
        // state stays the same.
        if (activity.hospitalId == 0L)
        {
            Toast.makeText(activity, "请选择医院", Toast.LENGTH_SHORT).show();
            return;
        }
        // When loaded is false, the popup is opened and the flag is set to true. When it is true,
        // the popup of kind 2 is dismissed and the flag is set back to false.
        if (!activity.loaded)
        {
            activity.departmentButton.setBackgroundDrawable(activity.getResources().getDrawable(DrawableRes.departmentButtonOpen));
            AskExpertListActivity.showDepartmentPopup(activity);
            activity.loaded = true;
            return;
        }
        AskExpertListActivity.dismissPopup(activity, 2);
        activity.loaded = false;
        activity.departmentButton.setBackgroundDrawable(activity.getResources().getDrawable(DrawableRes.departmentButtonClosed));
    }
}
