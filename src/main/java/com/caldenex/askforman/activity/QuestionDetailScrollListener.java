/*
 * On any scroll state change of the attached list, hides moreLayout and closes the soft keyboard
 * tied to inputEditText; onScroll does nothing.
 */
package com.caldenex.askforman.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

final class QuestionDetailScrollListener implements AbsListView.OnScrollListener {
  final MyQuestionDetailActivity activity;

  QuestionDetailScrollListener(MyQuestionDetailActivity a) {
    this.activity = a;
  }

  @Override
  public final void onScroll(AbsListView view, int firstVisibleItem,
      int visibleItemCount, int totalItemCount) {}

  @Override
  public final void onScrollStateChanged(AbsListView view, int scrollState) {
    activity.moreLayout.setVisibility(View.GONE);
    InputMethodManager imManager = (InputMethodManager) activity
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    // HIDE_NOT_ALWAYS keeps a keyboard that was shown with SHOW_FORCED.
    imManager.hideSoftInputFromWindow(activity.inputEditText.getWindowToken(),
        InputMethodManager.HIDE_NOT_ALWAYS);
  }
}
