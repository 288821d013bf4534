/*
 * List adapter that reads every row from MoreAppActivity's appList. getCount mirrors appList's
 * count. getView binds the name, info text, icon URL and position into a MoreAppItemView, reusing
 * the recycled row when one is passed in.
 */
package com.caldenex.askforman.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

final class MoreAppAdapter extends BaseAdapter {
  final MoreAppActivity activity;

  private MoreAppAdapter(MoreAppActivity paramMoreAppActivity) {
    activity = paramMoreAppActivity;
  }

  MoreAppAdapter(MoreAppActivity paramMoreAppActivity, byte paramByte) {
    this(paramMoreAppActivity);
  }

  public final int getCount() {
    return this.activity.appList.getCount();
  }

  /**
   * Returns null for every position; rows are bound by index in getView instead.
   */
  public final Object getItem(int paramInt) {
    return null;
  }

  public final long getItemId(int paramInt) {
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
    MoreAppItemView localMoreAppItemView;
    if (paramView == null)
      localMoreAppItemView = new MoreAppItemView(this.activity, this.activity);
    else
      localMoreAppItemView = (MoreAppItemView)paramView;
    localMoreAppItemView.setTitle(this.activity.appList.getAppName(paramInt));
    localMoreAppItemView.setSummary(this.activity.appList.getInfo(paramInt));
    localMoreAppItemView.loadIcon(this.activity.appList.getIconUrl(paramInt));
    // setPosition runs last because it also picks the action label from whether that position's
    // package has a launch intent.
    localMoreAppItemView.setPosition(paramInt);
    return localMoreAppItemView;
  }
}
