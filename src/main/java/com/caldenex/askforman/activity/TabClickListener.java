/*
 * Switches the search list's ViewPager to the page index fixed when the listener was created.
 */
package com.caldenex.askforman.activity;

import android.view.View;

final class TabClickListener implements View.OnClickListener {

  final SearchListActivity activity;

  private int index;

  public TabClickListener(SearchListActivity activity, int i) {
    this.activity = activity;
    index = 0;
    index = i;
  }

  @Override
  public final void onClick(View view) {
    activity.viewPager.setCurrentItem(index);
  }

}
