/*
 * Opens MyPlusDetailActivity for a tapped plus-list row after logging a MyPlusList event. It
 * passes the record id and a comeflag of myplus.
 */
package com.caldenex.askforman.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mobstat.StatService;

final class PlusListItemClickListener implements AdapterView.OnItemClickListener {
  final MyPlusListActivity activity;

  PlusListItemClickListener(MyPlusListActivity a) {
    this.activity = a;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
    StatService.onEvent(activity, "MyPlusList", "");
    Intent intent = new Intent(activity, MyPlusDetailActivity.class);
    // pos - 1 turns the list position into a plusLoader index, so tapping row 1 opens record 0.
    intent.putExtra("plusId", activity.plusLoader.getRecordId(pos - 1));
    intent.putExtra("comeflag", "myplus");
    activity.startActivity(intent);
  }
}
