/*
 * Saves the long-pressed row in the favorites activity's selectedPosition.
 */
package com.caldenex.askforman.activity;

import android.view.View;
import android.widget.AdapterView;

final class FavoritesItemLongClickListener implements
      AdapterView.OnItemLongClickListener {
    final MyFavoritesActivity activity;

    FavoritesItemLongClickListener(MyFavoritesActivity a) {
      this.activity = a;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent,
        View view, int pos, long id) {
      activity.selectedPosition = pos;
      // Returning false leaves the press unconsumed, so the context menu built by
      // FavoritesContextMenuListener can still open.
      return false;
    }
  }
