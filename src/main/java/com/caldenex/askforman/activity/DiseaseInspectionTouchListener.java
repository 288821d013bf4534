/*
 * On every touch of the view it is attached to, clears the body view's selection. It returns
 * false, so the touch still reaches the view's own handling.
 */
package com.caldenex.askforman.activity;

import android.view.MotionEvent;
import android.view.View;

final class DiseaseInspectionTouchListener implements View.OnTouchListener {

    final DiseaseInspectionActivity activity;

    DiseaseInspectionTouchListener(DiseaseInspectionActivity diseaseinspectionactivity) {
        activity = diseaseinspectionactivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        activity.bodyView.resetSelection();
        
        return false;
    }
}
