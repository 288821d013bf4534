/*
 * Runs plusHelper.requestTicket in the background with contentContainer shown, then reports the
 * outcome. On success, and only while the activity's visible flag is set, it shows plusHelper's
 * status message in a dialog. On failure it shows a timeout toast.
 */
package com.caldenex.askforman.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.caldenex.askforman.R;

final class PlusDetailInfoTask extends AsyncTask<Object,
      Object, Object> {
    boolean success = false;
    final MyPlusDetailActivity activity;

    PlusDetailInfoTask(MyPlusDetailActivity a) {
      this.activity = a;
    }

    @Override
    protected final void onPreExecute() {
      activity.contentContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected final Object doInBackground(final Object... params) {
      success = activity.plusHelper.requestTicket();
      return null;
    }

    @Override
    protected final  void onProgressUpdate(Object... p) {}

    @Override
    protected final void onPostExecute(final Object result) {
      activity.contentContainer.setVisibility(View.GONE);

      if (success) {
        if (activity.visible) {
          new AlertDialog.Builder(activity)
            .setMessage(
              activity.plusHelper.getStatusMessage())
            .setPositiveButton(
                activity.getString(R.string.confirm),
                null)
            .show();
          // Status 0 hides actionButton and reportButton with INVISIBLE, so they keep their space
          // in the layout.
          if (activity.plusHelper.getStatus() == 0) {
            if (activity.actionButton != null) {
              activity.actionButton.setVisibility(View.INVISIBLE);
            }
            if (activity.reportButton != null) {
              activity.reportButton.setVisibility(View.INVISIBLE);
            }
          }
        }
      } else {
        Toast.makeText(activity, activity.getString(R.string.timeout),
            Toast.LENGTH_SHORT).show();
      }
      // Runs after both branches, so actionButton is enabled again whether the request succeeded
      // or failed.
      activity.actionButton.setEnabled(true);
    }
  }
