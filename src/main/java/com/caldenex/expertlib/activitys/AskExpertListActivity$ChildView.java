package com.caldenex.expertlib.activitys;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.expertlib.ExpertId;
import com.caldenex.expertlib.ExpertLayout;

/**
 * Row view for the department child list. getRootView() on this still-detached view returns the
 * view itself, so the row layout is inflated straight into it and findViewById works. It needs
 * activity.inflater, which is set in onCreate.
 */
public class AskExpertListActivity$ChildView extends LinearLayout {
  LinearLayout container;
  private TextView titleView;
  final AskExpertListActivity activity;

  public AskExpertListActivity$ChildView(AskExpertListActivity activity,Context context, String name) {
    super(context);
    this.activity=activity;
    View root = activity.inflater.inflate(ExpertLayout.popup_child_item, (ViewGroup) getRootView(), true);
    container = (LinearLayout) findViewById(ExpertId.child_container);
    titleView = (TextView) root.findViewById(ExpertId.child_title);
    titleView.setText(name);
  }

 

  /**
   * Lets an existing row be relabelled instead of inflated again.
   */
  public final void setTitle(String name) {
    titleView.setText(name);
  }
  
  
}
