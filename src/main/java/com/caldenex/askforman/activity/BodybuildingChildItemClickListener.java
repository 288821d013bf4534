/*
 * Opens BodybuildingDetailActivity when a row in BodybuildingChildActivity's list is tapped.
 */
package com.caldenex.askforman.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class BodybuildingChildItemClickListener implements AdapterView.OnItemClickListener {

    final BodybuildingChildActivity activity;

    BodybuildingChildItemClickListener(BodybuildingChildActivity bodybuildingChildActivity) {
        activity = bodybuildingChildActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Intent intent = new Intent(activity, com.caldenex.askforman.activity.BodybuildingDetailActivity.class);
        // fitid carries the row id l as a long, not the position; the title is looked up in
        // dataHelper by position i.
        intent.putExtra("fitid", l);
        intent.putExtra("title", activity.dataHelper.getTitle(i));
        activity.startActivity(intent);
    }
}
