/*
 * Moves the pager to page 0 and restyles the two tab buttons: the first gets the selected
 * background and text colours, the second the others. The second-tab listener applies the same
 * colours swapped.
 */
package com.caldenex.askforman.activity;

import android.view.View;

final class DiseaseInspectionFirstTabListener implements View.OnClickListener {

    final DiseaseInspectionActivity activity;

    DiseaseInspectionFirstTabListener(DiseaseInspectionActivity diseaseinspectionActivity) {
        activity = diseaseinspectionActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.pager.setCurrentItem(0);
        activity.firstTabButton.setBackgroundColor(activity.getResources().getColor(2131165251));
        activity.secondTabButton.setBackgroundColor(activity.getResources().getColor(2131165291));
        activity.firstTabButton.setTextColor(activity.getResources().getColor(2131165190));
        activity.secondTabButton.setTextColor(activity.getResources().getColor(2131165189));
    }
}
