/*
 * Toggles the hospital popup of AskExpertListActivity. hospitalPopupOpen is the open flag, and the
 * hospitalButton background switches between its open and closed drawables.
 */
package com.caldenex.expertlib.activitys;

import android.view.View;

import com.caldenex.expertlib.DrawableRes;

final class DepartmentToggleClickListener implements View.OnClickListener
{
    final AskExpertListActivity activity;

    DepartmentToggleClickListener(AskExpertListActivity paramAskExpertListActivity)
    {
        activity = paramAskExpertListActivity;
    }

    @Override
    public final void onClick(View paramView)
    {
        if (!activity.hospitalPopupOpen)
        {
            activity.hospitalButton.setBackgroundDrawable(activity.getResources().getDrawable(DrawableRes.hospitalButtonOpen));
            AskExpertListActivity.showHospitalPopup(activity);
            activity.hospitalPopupOpen = true;
            return;
        }
        // Popup kind 1 is the hospital popup. HospitalItemClickListener closes it with the same
        // call.
        AskExpertListActivity.dismissPopup(activity, 1);
        activity.hospitalPopupOpen = false;
        activity.hospitalButton.setBackgroundDrawable(activity.getResources().getDrawable(DrawableRes.hospitalButtonClosed));
    }
}
