/*
 * Opens hospital details for a tapped row, first storing the row's id and name on the search list
 * activity and then sending them with flag 1 as the extras "hospitalID" and "hospitalname".
 */
package com.caldenex.askforman.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caldenex.expertlib.activitys.HospitalDetails;

final class HospitalClickListener implements AdapterView.OnItemClickListener {

  final SearchListActivity activity;

  HospitalClickListener(SearchListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    // position indexes clinicSearch directly; the stored fields keep the last selection after the
    // details screen opens.
    activity.selectedHospitalId = activity.clinicSearch.getItemId(position);
    activity.selectedHospitalName = activity.clinicSearch.getName(position);
    Intent intent = new Intent(activity, HospitalDetails.class);
    intent.putExtra("flag", 1);
    intent.putExtra("hospitalID", activity.selectedHospitalId);
    intent.putExtra("hospitalname", activity.selectedHospitalName);
    activity.startActivity(intent);
  }

}
