/*
 * When clicked, finishes the consult list activity, records a StatService event, and starts
 * AskQuestionActivity in its place.
 */
package com.caldenex.askforman.activity;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;

final class ConsultListAskListener implements View.OnClickListener {
  final MyConsultListActivity activity;

  ConsultListAskListener(MyConsultListActivity a) {
    this.activity = a;
  }

  @Override
  public final void onClick(View v) {
    // finish() only marks the activity for closing, so the code below still runs and can launch
    // the next screen from it.
    activity.finish();
    Intent intent = new Intent();
    intent.setClass(activity, AskQuestionActivity.class);
    StatService.onEvent(activity, "AskquestionClick", "我的咨询页面无咨询时跳转快速提问次数");
    activity.startActivity(intent);
  }
}
