/*
 * When the watched view gains focus, hides moreLayout in the question detail activity; losing
 * focus changes nothing.
 */
package com.caldenex.askforman.activity;

import android.view.View;

final class QuestionDetailFocusListener implements View.OnFocusChangeListener {
  final MyQuestionDetailActivity activity;

  QuestionDetailFocusListener(MyQuestionDetailActivity a) {
    this.activity = a;
  }

  @Override
  public final void onFocusChange(View v, boolean hasFocus) {
    if (hasFocus) {
      activity.moreLayout.setVisibility(View.GONE);
    }
  }
}
