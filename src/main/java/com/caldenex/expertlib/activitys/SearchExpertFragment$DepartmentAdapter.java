package com.caldenex.expertlib.activitys;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

public final class SearchExpertFragment$DepartmentAdapter
implements ExpandableListAdapter,
ExpandableListView.OnChildClickListener {
    final SearchExpertFragment fragment;

    public SearchExpertFragment$DepartmentAdapter(SearchExpertFragment searchExpertFragment) {
        this.fragment = searchExpertFragment;
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        // Child items are the department names, not ids.
        return this.fragment.dataSource.getSubDepartmentName(groupPosition, childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return this.fragment.dataSource.getSubDepartmentId(groupPosition, childPosition);
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        SearchExpertFragment$DepartmentAdapter$departmentChildView childView;
        if (view == null) {
            childView = new SearchExpertFragment$DepartmentAdapter$departmentChildView(this, this.fragment.appContext, this.fragment.dataSource.getSubDepartmentName(groupPosition, childPosition));
            return childView;
        }
        // A recycled row is assumed to be a departmentChildView built by this adapter.
        childView = (SearchExpertFragment$DepartmentAdapter$departmentChildView)view;
        childView.setName(this.fragment.dataSource.getSubDepartmentName(groupPosition, childPosition));
        return childView;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return this.fragment.dataSource.getSubDepartmentCount(groupPosition);
    }

    @Override
    public final long getCombinedChildId(long groupId, long childId) {
        // Every combined id is 0, for both children and groups.
        return 0;
    }

    @Override
    public final long getCombinedGroupId(long groupId) {
        return 0;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return this.fragment.dataSource.getDepartmentName(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return this.fragment.dataSource.getDepartmentCount();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        // Group ids are the group positions themselves.
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        SearchExpertFragment$DepartmentAdapter$DepartmentView departmentView;
        if (view == null) {
            departmentView = new SearchExpertFragment$DepartmentAdapter$DepartmentView(this, this.fragment.appContext, this.fragment.dataSource.getDepartmentName(groupPosition));
            return departmentView;
        }
        // A recycled group row is assumed to be a DepartmentView built by this adapter.
        departmentView = (SearchExpertFragment$DepartmentAdapter$DepartmentView)view;
        departmentView.setName(this.fragment.dataSource.getDepartmentName(groupPosition));
        return departmentView;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        boolean selectable = true;
        return selectable;
    }

    @Override
    public final boolean isEmpty() {
        // Never reports empty, even when dataSource has no groups.
        return false;
    }

    @Override
    public final boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        return false;
    }

    @Override
    public final void onGroupCollapsed(int groupPosition) {
    }

    @Override
    public final void onGroupExpanded(int groupPosition) {
    }

    /**
     * Observers are never stored, so the list is not told about data changes; only re-setting the
     * adapter shows new data.
     */
    @Override
    public final void registerDataSetObserver(DataSetObserver dataSetObserver) {
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
    }
}
