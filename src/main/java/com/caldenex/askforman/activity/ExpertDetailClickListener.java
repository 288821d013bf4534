/*
 * Opens the expert detail screen for a tapped row of the expert search list, passing the expert id
 * found by row position as the long extra "docId".
 */
package com.caldenex.askforman.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.caldenex.expertlib.activitys.ExpertDetailActivity;

final class ExpertDetailClickListener implements AdapterView.OnItemClickListener {

  final SearchListActivity activity;

  ExpertDetailClickListener(SearchListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    Intent intent = new Intent();
    intent.setClass(activity, ExpertDetailActivity.class);
    Bundle bundle = new Bundle();
    // The adapter position is used directly as the index into expertSearch, so list rows and
    // search entries must stay in the same order.
    bundle.putLong("docId", activity.expertSearch.getExpertId(position));
    intent.putExtras(bundle);
    activity.startActivity(intent);
  }

}
