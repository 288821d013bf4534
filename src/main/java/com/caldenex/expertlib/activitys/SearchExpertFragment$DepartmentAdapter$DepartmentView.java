package com.caldenex.expertlib.activitys;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.expertlib.ExpertId;
import com.caldenex.expertlib.ExpertLayout;

public class SearchExpertFragment$DepartmentAdapter$DepartmentView
extends LinearLayout {
    private TextView nameView;
    View indicatorView;
    final SearchExpertFragment.DepartmentAdapter adapter;

    public SearchExpertFragment$DepartmentAdapter$DepartmentView(SearchExpertFragment.DepartmentAdapter departmentAdapter, Context context, String string) {
        super(context);
        this.adapter = departmentAdapter;
        // The view has no parent yet, so getRootView() is itself; the row layout is inflated
        // straight into this LinearLayout.
        View view = ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(ExpertLayout.department_group_item, (ViewGroup)this.getRootView(), true);
        this.nameView = (TextView)view.findViewById(ExpertId.department_name);
        this.nameView.setText(string);
        // Looked up here and left for other code; this class only changes the name.
        this.indicatorView = view.findViewById(ExpertId.department_indicator);
    }

    public final void setName(String string) {
        this.nameView.setText(string);
    }
}
