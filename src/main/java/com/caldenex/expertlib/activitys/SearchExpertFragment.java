package com.caldenex.expertlib.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import com.baidu.mobstat.StatService;
import com.caldenex.expertlib.ExpertId;
import com.caldenex.expertlib.ExpertLayout;
import com.caldenex.expertlib.doc.data.DepartmentLoader;

public class SearchExpertFragment
extends Fragment
implements ExpandableListView.OnChildClickListener,
ExpandableListView.OnGroupClickListener {
    private View rootView;
    ExpertSelectListener callback;
    SearchExpertFragment$DepartmentAdapter departmentAdapter;
    String hospitalName;
    String department;
    ExpandableListView listView = null;
    DepartmentLoader dataSource = null;
    private long departmentId;
    private int expandedGroup = -1;
    long hospitalId = 0L;
    FrameLayout contentFrame = null;
    Context appContext;

    /**
     * The department list is only filled when this adapter is set; the adapter ignores data-set
     * observers.
     */
    static void showDepartmentList(SearchExpertFragment fragment) {
        fragment.listView.setAdapter(fragment.departmentAdapter);
        fragment.listView.setVisibility(0);
    }

    public final void setCallback(ExpertSelectListener expertSelectListener) {
        this.callback = expertSelectListener;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Reads the extras that SearchExpertActivity put on the host activity's intent; the id is
        // 0 when absent.
        this.hospitalId = this.getActivity().getIntent().getLongExtra("hospitalID", 0L);
        this.hospitalName = this.getActivity().getIntent().getStringExtra("hospitalname");
        // rootView comes from onCreateView, which runs before onActivityCreated.
        this.listView = (ExpandableListView)this.rootView.findViewById(ExpertId.department_list);
        this.listView.setOnChildClickListener(this);
        this.listView.setOnGroupClickListener(this);
        this.dataSource = new DepartmentLoader(this.appContext);
        this.departmentAdapter = new SearchExpertFragment$DepartmentAdapter(this);
        this.contentFrame = (FrameLayout)this.rootView.findViewById(ExpertId.department_frame);
        // dataSource and departmentAdapter are assigned before the load task starts.
        new DepartmentLoadTask(this).execute(new String[]{""});
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        // Collapses the open group but leaves expandedGroup set.
        this.listView.collapseGroup(this.expandedGroup);
        this.departmentId = this.dataSource.getSubDepartmentId(groupPosition, childPosition);
        this.department = this.dataSource.getSubDepartmentName(groupPosition, childPosition);
        // setCallback must have been called before any child click, or callback is null here.
        this.callback.onExpertSelected(this.departmentId, this.department);
        StatService.onEvent(this.getActivity(), "SlidingExpertActivity", "\u70b9\u51fb\u79d1\u5ba4\u5217\u8868\u9875\u641c\u7d22\u4e13\u5bb6");
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(ExpertLayout.search_expert_fragment, null);
        // The application context is kept for the adapter's row views, which outlive no single
        // activity.
        this.appContext = this.getActivity().getApplicationContext();
        return this.rootView;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        // expandedGroup is -1 when no group is open. Only one group stays expanded at a time.
        if (this.expandedGroup == -1) {
            this.listView.expandGroup(groupPosition);
            this.listView.setSelectedGroup(groupPosition);
            this.expandedGroup = groupPosition;
            return true;
        }
        if (this.expandedGroup == groupPosition) {
            this.listView.collapseGroup(this.expandedGroup);
            this.expandedGroup = -1;
            return true;
        }
        this.listView.collapseGroup(this.expandedGroup);
        this.listView.expandGroup(groupPosition);
        this.listView.setSelectedGroup(groupPosition);
        this.expandedGroup = groupPosition;
        // Returning true suppresses the default toggle so the state above stays in sync.
        return true;
    }

}
