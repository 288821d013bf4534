/*
 * Opens BodybuildingChildActivity for a tapped row of BodybuildingActivity's list.
 */
package com.caldenex.askforman.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class BodybuildingItemClickListener implements AdapterView.OnItemClickListener {

    final BodybuildingActivity activity;

    BodybuildingItemClickListener(BodybuildingActivity bodybuildingActivity) {
        activity = bodybuildingActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Intent intent = new Intent(activity, com.caldenex.askforman.activity.BodybuildingChildActivity.class);
        // fitid carries the row id l as a long; the title comes from dataHelper by the row
        // position i.
        intent.putExtra("fitid", l);
        intent.putExtra("title", activity.dataHelper.getTitle(i));
        activity.startActivity(intent);
    }
}
