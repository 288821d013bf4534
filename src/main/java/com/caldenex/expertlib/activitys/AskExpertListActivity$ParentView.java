package com.caldenex.expertlib.activitys;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.expertlib.ExpertId;
import com.caldenex.expertlib.ExpertLayout;

/**
 * Row view for the department parent list, inflated into itself like the child row. headerView is
 * kept so callers can change the header part of the row.
 */
public class AskExpertListActivity$ParentView extends LinearLayout {
  private TextView titleView;
View headerView;
  final AskExpertListActivity activity;

  

  public AskExpertListActivity$ParentView(AskExpertListActivity activity,Context context, String name) {
    super(context);
    this.activity=activity;
    View root = activity.inflater.inflate(ExpertLayout.popup_parent_item, (ViewGroup) getRootView(), true);
    headerView = root.findViewById(ExpertId.parent_header);
    titleView = (TextView) root.findViewById(ExpertId.parent_title);
    titleView.setText(name);
  }

  public final void setTitle(String name) {
    titleView.setText(name);
  }
  
 
}
