/*
 * Handles a tap in the illness title list. It highlights the tapped row, records the selected
 * illness id, resets the list, creates a question loader for that id and updates the title. If the
 * network checker reports no connection, it shows a centred toast and the retry layout; otherwise
 * it reloads doctors or questions according to the activity's listMode.
 */
package com.caldenex.askforman.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.caldenex.android.net.NetworkChecker;
import com.caldenex.ill.data.QuestionPageLoader;

final class DepartmentItemClickListener implements AdapterView.OnItemClickListener {

    final DepartmentIllActivity activity;

    DepartmentItemClickListener(DepartmentIllActivity departmentillActivity) {
        activity = departmentillActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long l) {

        System.out.println((new StringBuilder("选中了")).append(i).toString());
        // Clears backgrounds only on the rows currently on screen, and every row must be a
        // LinearLayout for the cast. Rows scrolled off rely on the adapter's selected index set
        // below.
        for (int j = 0; j < adapterView.getChildCount(); j++) {

            LinearLayout linearLayout = (LinearLayout) adapterView.getChildAt(j);
            linearLayout.setBackgroundResource(0);
        }

        ((LinearLayout) view).setBackgroundResource(2130837607);
        activity.titleAdapter.setSelectedIndex(i);
        activity.titleAdapter.notifyDataSetChanged();
        // The row id l becomes the illness id, while the name below is looked up by position i.
        activity.selectedIllId = l;
        activity.needReload = false;
        activity.loadMoreButton.setVisibility(View.GONE);
        activity.footerText.setVisibility(View.GONE);
        activity.resetList();

        // The loader is replaced before any reload, because the question refresh task's reloadPage
        // uses whatever loader this field holds.
        activity.questionDataSource = new QuestionPageLoader(activity, activity.selectedIllId);

        activity.illName = activity.illDataSource.getSymptomName(i);
        activity.titleText.setText(activity.illName);

        boolean hasNetwork = new NetworkChecker(activity).isConnected();
        if (!hasNetwork) {
            Toast toast = Toast.makeText(activity.getApplicationContext(),
                    activity.getString(2131296638), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            activity.loadingView.setVisibility(View.GONE);
            activity.retryLayout.setVisibility(View.VISIBLE);
            activity.noDataView.setVisibility(View.GONE);

        } else {
            // listMode 2 is set by the doctor load task, so a new selection reloads doctors in
            // that mode and questions otherwise.
            if (activity.listMode == 2) {
                activity.showDoctors();
            } else {
                activity.showIllQuestions();
            }

        }
    }
}
