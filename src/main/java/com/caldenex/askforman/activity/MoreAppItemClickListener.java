/*
 * Click handler for a row's action label. It asks the owning activity to launch the app at the
 * row's position, which is read at click time so a recycled row uses its current binding.
 */
package com.caldenex.askforman.activity;

import android.view.View;

final class MoreAppItemClickListener implements View.OnClickListener {
  final MoreAppItemView item;
  final MoreAppActivity activity;

  MoreAppItemClickListener(MoreAppItemView paramMoreAppItemView, MoreAppActivity paramMoreAppActivity) {
    item = paramMoreAppItemView;
    activity = paramMoreAppActivity;
  }

  public final void onClick(View paramView) {
    this.item.activity.launchApp(this.item.position);
  }
}
