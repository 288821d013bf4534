/*
 * On long press, shows a delete confirmation dialog for the pressed row. Confirming deletes
 * through ConsultListDeleteListener; cancelling clears the selection through
 * ConsultListCancelListener.
 */
package com.caldenex.askforman.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.caldenex.askforman.R;

final class ConsultListItemLongClickListener
      implements AdapterView.OnItemLongClickListener {
    final MyConsultListActivity activity;

    ConsultListItemLongClickListener(MyConsultListActivity a) {
      this.activity = a;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view,
        int pos, long id) {
      activity.vibrator.vibrate(new long[] { 15 }, -1);
      new AlertDialog.Builder(activity)
          .setTitle(R.string.confirm_title)
          .setMessage(R.string.delete_confirm)
          .setNeutralButton(R.string.confirm,
              new ConsultListDeleteListener(this, pos - 1))
          .setNegativeButton(R.string.cancel, new ConsultListCancelListener(this))
          .show();
      // Returning true consumes the long press, so no item click follows it.
      return true;
    }
  }
