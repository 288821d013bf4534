/*
 * Moves the pager to page 1 and gives the second tab button the colours the first-tab listener
 * gives the first, and the reverse. This keeps the two buttons styled opposite each other.
 */
package com.caldenex.askforman.activity;

import android.view.View;

final class DiseaseInspectionSecondTabListener implements View.OnClickListener {

    final DiseaseInspectionActivity activity;

    DiseaseInspectionSecondTabListener(
            DiseaseInspectionActivity diseaseinspectionactivity) {
        activity = diseaseinspectionactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.pager.setCurrentItem(1);
        activity.firstTabButton.setBackgroundColor(activity.getResources().getColor(2131165291));
        activity.secondTabButton.setTextColor(activity.getResources().getColor(2131165190));
        activity.firstTabButton.setTextColor(activity.getResources().getColor(2131165189));
        activity.secondTabButton.setBackgroundColor(activity.getResources().getColor(2131165251));
    }
}
