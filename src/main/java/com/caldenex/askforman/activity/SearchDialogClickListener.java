/*
 * Clears the search history from a dialog on the search screen through the activity's
 * clearHistory.
 */
package com.caldenex.askforman.activity;

import android.content.DialogInterface;

final class SearchDialogClickListener implements DialogInterface.OnClickListener {

  final SearchActivity activity;

  SearchDialogClickListener(SearchActivity activity) {
    this.activity = activity;
  }

  /**
   * Every button, whatever which is, triggers clearHistory.
   */
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    activity.clearHistory();
  }

}
