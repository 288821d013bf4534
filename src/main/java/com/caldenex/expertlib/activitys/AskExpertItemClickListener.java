/*
 * Opens the expert detail screen for a tapped list row. The row position is turned into an expert
 * id through the owning activity's doctorListModel, and that id goes to ExpertDetailActivity under
 * the extra key "docId".
 */
package com.caldenex.expertlib.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class AskExpertItemClickListener
implements AdapterView.OnItemClickListener {
    final AskExpertListActivity activity;

    AskExpertItemClickListener(AskExpertListActivity askExpertListActivity) {
        this.activity = askExpertListActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(this.activity, ExpertDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("docId", this.activity.doctorListModel.getExpertId(position));
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }
}
