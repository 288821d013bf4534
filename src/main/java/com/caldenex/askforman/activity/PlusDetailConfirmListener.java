/*
 * On dialog confirm, starts a PlusCancelTask and writes plusDataSetChanged = 1 into the private
 * ExpertPlusDataAbout preferences.
 */
package com.caldenex.askforman.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class PlusDetailConfirmListener implements DialogInterface.OnClickListener {
  final MyPlusDetailActivity activity;

  PlusDetailConfirmListener(MyPlusDetailActivity a) {
    this.activity = a;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    PlusCancelTask cancelTask = new PlusCancelTask(activity);
    cancelTask.execute("");
    SharedPreferences prefs = activity.getSharedPreferences(
        "ExpertPlusDataAbout",
        Context.MODE_PRIVATE);
    // The flag is written at once, before the cancel request finishes and whatever its outcome.
    prefs.edit().putInt("plusDataSetChanged", 1).commit();
  }
}
