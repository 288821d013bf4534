package com.caldenex.expertlib.activitys;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.expertlib.ExpertId;
import com.caldenex.expertlib.ExpertLayout;

public class SearchExpertFragment$DepartmentAdapter$departmentChildView
extends LinearLayout {
    private TextView nameView;
    final SearchExpertFragment.DepartmentAdapter adapter;

    public SearchExpertFragment$DepartmentAdapter$departmentChildView(SearchExpertFragment.DepartmentAdapter departmentAdapter, Context context, String string) {
        super(context);
        this.adapter = departmentAdapter;
        // The view has no parent yet, so getRootView() is itself; the child layout is inflated
        // directly into this view.
        View view = ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(ExpertLayout.department_child_item, (ViewGroup)this.getRootView(), true);
        this.nameView = (TextView)view.findViewById(ExpertId.department_child_name);
        this.nameView.setText(string);
    }

    public final void setName(String string) {
        this.nameView.setText(string);
    }
}
