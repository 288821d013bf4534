/*
 * Opens SelectCityActivity for a result under request code 2, which the activity's result handling
 * must match.
 */
package com.caldenex.expertlib.activitys;

import android.content.Intent;
import android.view.View;

final class SelectCityClickListener implements View.OnClickListener
{
    final AskExpertListActivity activity;

    SelectCityClickListener(AskExpertListActivity paramAskExpertListActivity)
    {
        activity = paramAskExpertListActivity;
    }

    @Override
    public final void onClick(View paramView)
    {
        AskExpertListActivity localAskExpertListActivity = activity;
        Intent localIntent = new Intent(activity, SelectCityActivity.class);
        // Request code 2 is what tells this city result apart from any other result the activity
        // receives.
        localAskExpertListActivity.startActivityForResult(localIntent, 2);
    }
}
