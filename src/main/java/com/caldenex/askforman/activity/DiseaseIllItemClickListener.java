/*
 * Opens DepartmentIllActivity for the tapped row of the disease list. It passes the illness id,
 * status and name that deptDataSource holds at that position, and logs the id and status.
 */
package com.caldenex.askforman.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class DiseaseIllItemClickListener implements
		AdapterView.OnItemClickListener {
	final DiseaseInspectionActivity activity;

	DiseaseIllItemClickListener(DiseaseInspectionActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
		Intent intent = new Intent(activity, DepartmentIllActivity.class);
		// The row position is used directly as the deptDataSource index, so rows must follow
		// deptDataSource's order.
		intent.putExtra("illId", activity.deptDataSource.getId(position));
		Log.e("illid", activity.deptDataSource.getId(position) + "");
		intent.putExtra("status", activity.deptDataSource.getStatus(position));
		Log.e("status", activity.deptDataSource.getStatus(position) + "");
		intent.putExtra("illname", activity.deptDataSource.getName2(position));
		activity.startActivity(intent);
	}
}
