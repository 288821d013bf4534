/*
 * Retries loading the plus detail on click. When the network is connected it hides and disables
 * errorLayout and starts a PlusDetailFetchTask. Otherwise it shows a centered timeout toast and
 * keeps errorLayout visible with loadingLayout hidden.
 */
package com.caldenex.askforman.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.caldenex.android.net.NetworkChecker;
import com.caldenex.askforman.R;

final class PlusDetailClickListener implements View.OnClickListener {
  final MyPlusDetailActivity activity;

  PlusDetailClickListener(MyPlusDetailActivity a) {
    this.activity = a;
  }

  @Override
  public final void onClick(View v) {
    NetworkChecker checker = new NetworkChecker(activity);
    if (checker.isConnected()) {
      activity.errorLayout.setVisibility(View.GONE);
      // errorLayout stays disabled until PlusDetailFetchTask enables it again in onPostExecute.
      activity.errorLayout.setEnabled(false);
      PlusDetailFetchTask task = new PlusDetailFetchTask(activity);
      task.execute("");
    } else {
      Toast toast = Toast.makeText(
          activity.getApplicationContext(),
          activity.getString(R.string.timeout),
          Toast.LENGTH_SHORT);
      toast.setGravity(Gravity.CENTER, 0, 0);
      toast.show();
      activity.errorLayout.setVisibility(View.VISIBLE);
      activity.loadingLayout.setVisibility(View.GONE);
    }
  }
}
