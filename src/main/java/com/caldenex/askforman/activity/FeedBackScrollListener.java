/*
 * Hides the soft keyboard of the feedback input whenever the feedback list's scroll state changes,
 * so scrolling closes the keyboard. Scroll positions themselves are ignored.
 */
package com.caldenex.askforman.activity;

import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

/**
 * 滚动动作处理
 * 
 */
final class FeedBackScrollListener implements AbsListView.OnScrollListener {
    final FeedBackActivity activity;

    FeedBackScrollListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    public final void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
    }

    /**
     * "input_method" is the value of Context.INPUT_METHOD_SERVICE.
     */
    public final void onScrollStateChanged(AbsListView arg0, int arg1) {
        ((InputMethodManager) activity.getSystemService("input_method"))
                .hideSoftInputFromWindow(activity.feedbackInput.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
