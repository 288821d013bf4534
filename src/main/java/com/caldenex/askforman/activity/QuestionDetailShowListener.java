/*
 * On click, switches the question detail screen to emptyLayout by showing it and hiding
 * contentLayout.
 */
package com.caldenex.askforman.activity;

import android.view.View;

final class QuestionDetailShowListener implements View.OnClickListener {
  final MyQuestionDetailActivity activity;

  QuestionDetailShowListener(MyQuestionDetailActivity a) {
    this.activity = a;
  }

  @Override
  public final void onClick(View v) {
    activity.emptyLayout.setVisibility(View.VISIBLE);
    activity.contentLayout.setVisibility(View.GONE);
  }
}
