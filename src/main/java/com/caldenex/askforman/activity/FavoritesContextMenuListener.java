/*
 * Fills the favorites context menu with two entries: id 0 labelled delete at order 0 and id 1
 * labelled cancel at order 1. The menu item's id tells the selection handler which entry was
 * chosen.
 */
package com.caldenex.askforman.activity;

import android.view.ContextMenu;
import android.view.View;

final class FavoritesContextMenuListener implements
      View.OnCreateContextMenuListener {
    final MyFavoritesActivity activity;

    FavoritesContextMenuListener(MyFavoritesActivity a) {
      this.activity = a;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View view,
        ContextMenu.ContextMenuInfo menuInfo) {
      menu.add(0, 0, 0, "删除");
      menu.add(0, 1, 1, "取消");
    }
  }
