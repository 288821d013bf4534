/*
 * Opens the illness details screen for a tapped row of doctorSearch, sending the row's name as
 * "title", its id as "jid" and its eid as "eid".
 */
package com.caldenex.askforman.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class IllnessDetailClickListener implements AdapterView.OnItemClickListener {

    final SearchListActivity activity;

    IllnessDetailClickListener(SearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(activity, IllDetailsActivity.class);
        intent.putExtra("title", activity.doctorSearch.getExpertName(position));
        // jid is sent as a String, so the receiver must read it with getStringExtra. position
        // indexes doctorSearch directly.
        intent.putExtra("jid", String.valueOf(activity.doctorSearch.getExpertId(position)));
        // eid is passed in whatever type getExpertEid returns, so the receiver must read it with
        // the matching getter.
        intent.putExtra("eid", activity.doctorSearch.getExpertEid(position));
        activity.startActivity(intent);
    }

}
