/*
 * Click handler for the load-more footer. It swaps the more button for a progress indicator and
 * text, disables the list and the button, then starts an ExpertListTask with the "more" argument.
 */
package com.caldenex.expertlib.activitys;

import android.view.View;

final class AskExpertListMoreClickListener implements View.OnClickListener {
    final AskExpertListActivity activity;
    
    AskExpertListMoreClickListener(final AskExpertListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        this.activity.loadMoreButton.setVisibility(View.GONE);
        this.activity.loadProgress.setVisibility(View.VISIBLE);
        this.activity.footerText.setVisibility(View.VISIBLE);
        this.activity.mainList.setEnabled(false);
        new ExpertListTask(this.activity).execute(new String[] { "more" });
        this.activity.loadMoreButton.setEnabled(false);
    }
}
