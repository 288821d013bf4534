/*
 * Negative-button handler for the long-press delete prompt; it reaches the list activity through
 * its owner listener and empties selectedIds.
 */
package com.caldenex.askforman.activity;

import android.content.DialogInterface;

final class ConsultListCancelListener implements DialogInterface.OnClickListener {
  final ConsultListItemLongClickListener owner;

  ConsultListCancelListener(ConsultListItemLongClickListener o) {
    this.owner = o;
  }

  @Override
  public final void onClick(DialogInterface dialog,
      int which) {
    owner.activity.selectedIds.clear();
  }
}
