/*
 * Back button handler for search. While the result list is showing, it returns to the department
 * list instead of leaving; otherwise it finishes the activity.
 */
package com.caldenex.expertlib.activitys;

import android.view.View;

final class SearchExpertBackClickListener implements View.OnClickListener {
    final SearchExpertActivity activity;
    
    SearchExpertBackClickListener(final SearchExpertActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        if (this.activity.resultListView.isShown()) {
            this.activity.departmentListView.setVisibility(View.VISIBLE);
            this.activity.resultListView.setVisibility(View.GONE);
            return;
        }
        this.activity.finish();
    }
}
