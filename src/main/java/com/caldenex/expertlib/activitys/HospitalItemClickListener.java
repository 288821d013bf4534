/*
 * Handles a tap in the hospital popup. It records the chosen hospital's id and name, starts a
 * hospital-mode expert list load and closes the popup.
 */
package com.caldenex.expertlib.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.caldenex.expertlib.DrawableRes;
import com.caldenex.expertlib.doc.model.HospitalInfo;

final class HospitalItemClickListener implements AdapterView.OnItemClickListener
{
    final AskExpertListActivity activity;

    HospitalItemClickListener(AskExpertListActivity paramAskExpertListActivity)
    {
        activity = paramAskExpertListActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
    {
        // The tap position indexes activity.hospitals directly. This relies on the popup rows
        // being in the same order as that list.
        activity.hospitalId = ((HospitalInfo) activity.hospitals.get(paramInt)).getId();
        activity.hospitalName = ((HospitalInfo) activity.hospitals.get(paramInt)).getName();
        activity.hospitalButton.setText(activity.hospitalName);
        // A new task is needed because an AsyncTask instance can execute only once. mode is
        // set before it runs.
        activity.listTask = new ExpertListTask(activity);
        // Mode 1 is the value set here before loadData for a hospital selection.
        activity.mode = 1;
        activity.loadData();
        activity.hospitalButton.setBackgroundDrawable(activity.getResources().getDrawable(DrawableRes.hospitalButtonClosed));
        // The flag is cleared after the popup is dismissed, and the button is reset to its closed
        // drawable.
        AskExpertListActivity.dismissPopup(activity, 1);
        activity.hospitalPopupOpen = false;
    }
}
