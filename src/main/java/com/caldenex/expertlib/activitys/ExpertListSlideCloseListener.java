/*
 * Closes the sliding menu by calling showContent on the host activity, which must be a
 * SlidingExpertActivity or the cast throws, then hides the fragment's loading view.
 */
package com.caldenex.expertlib.activitys;

import android.view.View;
import android.view.View.OnClickListener;

final class ExpertListSlideCloseListener implements OnClickListener {
    private ExpertListFragment fragment;

    ExpertListSlideCloseListener(ExpertListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ((SlidingExpertActivity) fragment.getActivity()).showContent();
        fragment.loadingView.setVisibility(View.GONE);
    }
}
