/*
 * Opens the expert detail screen for a tapped doctor row. It passes, under the key docId, the
 * doctor id that the activity's data source returns for the tapped position.
 */
package com.caldenex.askforman.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.caldenex.expertlib.activitys.ExpertDetailActivity;

/**
* 跳转专家详情
*/

final class DepartmentExpertClickListener implements AdapterView.OnItemClickListener {

    final DepartmentIllActivity activity;

    DepartmentExpertClickListener(DepartmentIllActivity departmentillActivity) {
        activity = departmentillActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long l) {

        Intent intent = new Intent();
        intent.setClass(activity, ExpertDetailActivity.class);
        Bundle bundle = new Bundle();
        // The id is stored as a long taken by position i, not from the row id argument.
        bundle.putLong("docId", activity.doctorDataSource.getId(i));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
