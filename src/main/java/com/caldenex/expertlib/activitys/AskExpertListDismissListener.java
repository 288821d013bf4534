/*
 * Popup dismiss handler for the expert list screen: when the popup closes it clears the activity's
 * loaded flag and puts the department button's normal background drawable back.
 */
package com.caldenex.expertlib.activitys;

import android.widget.PopupWindow;

import com.caldenex.expertlib.ConsultConstants;

final class AskExpertListDismissListener implements PopupWindow.OnDismissListener {
    final AskExpertListActivity activity;
    
    AskExpertListDismissListener(final AskExpertListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onDismiss() {
        this.activity.loaded = false;
        this.activity.departmentButton.setBackgroundDrawable(this.activity.getResources().getDrawable(ConsultConstants.department_button_bg));
    }
}
