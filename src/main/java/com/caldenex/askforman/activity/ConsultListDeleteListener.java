/*
 * When the delete button is pressed, deletes the one consult item at a fixed position. The
 * selection set is rebuilt to hold only that item, dataManager removes it, and the adapter is
 * refreshed.
 */
package com.caldenex.askforman.activity;

import android.content.DialogInterface;

import com.caldenex.ask.data.ConsultDataList;
import com.caldenex.asklib.item.AskItem;

final class ConsultListDeleteListener implements DialogInterface.OnClickListener {
  final ConsultListItemLongClickListener owner;
  final int position;

  ConsultListDeleteListener(ConsultListItemLongClickListener o, int p) {
    this.owner = o;
    this.position = p;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    owner.activity.selectedIds.clear();
    ConsultDataList dataList = owner.activity.dataManager;
    // An out-of-range position adds null instead of an item; for example, a long press on row 0
    // arrives as -1.
    owner.activity.selectedIds.add(
        position >= 0 && position < dataList.items.size()
            ? (AskItem) dataList.items.get(position) : null);
    owner.activity.dataManager.removeItems(owner.activity.selectedIds);
    owner.activity.questionAdapter.notifyDataSetChanged();
  }
}
