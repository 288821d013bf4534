/*
 * Menu fragment that lists a hospital's departments as expandable groups of sub-departments and
 * reports the chosen sub-department through an ExpertSelectListener. onCreateView inflates the
 * layout and caches the application context. onActivityCreated then reads the hospital extras from
 * the host activity's intent, wires the list, builds a DepartmentLoader and the nested
 * DepartmentAdapter, and starts DepartmentLoadTask. The adapter reads every count, name and id
 * straight from that loader, and showDepartmentList attaches it to the list. setCallback must be
 * called before a child is tapped, because onChildClick calls the callback without a null check.
 */
package com.caldenex.expertlib.activitys;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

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
    DepartmentAdapter departmentAdapter;
    String hospitalName;
    String department;
    ExpandableListView listView = null;
    DepartmentLoader dataSource = null;
    private long departmentId;
    private int expandedGroup = -1;
    long hospitalId = 0L;
    FrameLayout contentFrame = null;
    /**
     * Application context taken in onCreateView and used by the adapter to build row views; it is
     * null before that callback runs.
     */
    Context appContext;

    /**
     * The adapter is attached only here, not in onActivityCreated, so the list shows nothing until
     * this runs.
     */
    static void showDepartmentList(SearchExpertFragment fragment) {
        fragment.listView.setAdapter(fragment.departmentAdapter);
        fragment.listView.setVisibility(View.VISIBLE);
    }

    public final void setCallback(ExpertSelectListener expertSelectListener) {
        this.callback = expertSelectListener;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Both values come from the host activity's intent; the id falls back to 0 when it is
        // absent.
        this.hospitalId = this.getActivity().getIntent().getLongExtra("hospitalID", 0L);
        this.hospitalName = this.getActivity().getIntent().getStringExtra("hospitalname");
        this.listView = (ExpandableListView)this.rootView.findViewById(ExpertId.department_list);
        this.listView.setOnChildClickListener(this);
        this.listView.setOnGroupClickListener(this);
        this.dataSource = new DepartmentLoader(this.appContext);
        this.departmentAdapter = new DepartmentAdapter(this);
        this.contentFrame = (FrameLayout)this.rootView.findViewById(ExpertId.department_frame);
        new DepartmentLoadTask(this).execute(new String[]{""});
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        // Closes the group that was open before handing off the selection; expandedGroup keeps its
        // value.
        this.listView.collapseGroup(this.expandedGroup);
        this.departmentId = this.dataSource.getSubDepartmentId(groupPosition, childPosition);
        this.department = this.dataSource.getSubDepartmentName(groupPosition, childPosition);
        // Passes the sub-department id and name to the listener set through setCallback.
        this.callback.onExpertSelected(this.departmentId, this.department);
        // Logs a statistics event under a fixed event id and label.
        StatService.onEvent(this.getActivity(), "SlidingExpertActivity", "\u70b9\u51fb\u79d1\u5ba4\u5217\u8868\u9875\u641c\u7d22\u4e13\u5bb6");
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without a parent. onActivityCreated later looks up the list and the frame
        // inside this root, so this view must exist first.
        this.rootView = layoutInflater.inflate(ExpertLayout.search_expert_fragment, null);
        this.appContext = this.getActivity().getApplicationContext();
        return this.rootView;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        // Same single-open-group rule as the region list. -1 means no group is open, tapping the
        // open group closes it, tapping another group swaps them, and returning true suppresses
        // the list's default handling.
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
        return true;
    }

    /**
     * Adapter with no cached data: every group and child query goes to the fragment's dataSource,
     * so dataSource must be set before the list asks for rows.
     */
    public static final class DepartmentAdapter
    implements ExpandableListAdapter,
    ExpandableListView.OnChildClickListener {
        final SearchExpertFragment fragment;

        public DepartmentAdapter(SearchExpertFragment searchExpertFragment) {
            this.fragment = searchExpertFragment;
        }

        @Override
        public final boolean areAllItemsEnabled() {
            return true;
        }

        @Override
        public final Object getChild(int groupPosition, int childPosition) {
            return this.fragment.dataSource.getSubDepartmentName(groupPosition, childPosition);
        }

        @Override
        public final long getChildId(int groupPosition, int childPosition) {
            // Child ids are the loader's sub-department ids, while group ids are plain positions.
            return this.fragment.dataSource.getSubDepartmentId(groupPosition, childPosition);
        }

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
            departmentChildView childView;
            // With no view to reuse, a new row is built. Otherwise the recycled view is cast back,
            // which relies on the list only handing back rows made here, and only its text is
            // replaced.
            if (view == null) {
                childView = new departmentChildView(this, this.fragment.appContext, this.fragment.dataSource.getSubDepartmentName(groupPosition, childPosition));
                return childView;
            }
            childView = (departmentChildView)view;
            childView.setName(this.fragment.dataSource.getSubDepartmentName(groupPosition, childPosition));
            return childView;
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            return this.fragment.dataSource.getSubDepartmentCount(groupPosition);
        }

        @Override
        public final long getCombinedChildId(long groupId, long childId) {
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
            return groupPosition;
        }

        @Override
        public final View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
            DepartmentView departmentView;
            if (view == null) {
                // Group rows follow the same build-or-recycle pattern as child rows, using the
                // department name for the position.
                departmentView = new DepartmentView(this, this.fragment.appContext, this.fragment.dataSource.getDepartmentName(groupPosition));
                return departmentView;
            }
            departmentView = (DepartmentView)view;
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

        @Override
        public final void registerDataSetObserver(DataSetObserver dataSetObserver) {
        }

        @Override
        public final void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        }

        public static class departmentChildView
        extends LinearLayout {
            private TextView nameView;
            final SearchExpertFragment.DepartmentAdapter adapter;

            public departmentChildView(SearchExpertFragment.DepartmentAdapter departmentAdapter, Context context, String string) {
                super(context);
                this.adapter = departmentAdapter;
                // Inflates into getRootView() with attach set to true. For a view not yet in a
                // hierarchy the root view is the view itself, so the row layout becomes a child of
                // this LinearLayout and its name field is found inside it.
                View view = ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(ExpertLayout.department_child_item, (ViewGroup)this.getRootView(), true);
                this.nameView = (TextView)view.findViewById(ExpertId.department_child_name);
                this.nameView.setText(string);
            }

            public final void setName(String string) {
                this.nameView.setText(string);
            }
        }

        public static class DepartmentView
        extends LinearLayout {
            private TextView nameView;
            /**
             * Indicator child from the group layout, kept on a package-visible field.
             */
            View indicatorView;
            final SearchExpertFragment.DepartmentAdapter adapter;

            public DepartmentView(SearchExpertFragment.DepartmentAdapter departmentAdapter, Context context, String string) {
                super(context);
                this.adapter = departmentAdapter;
                View view = ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(ExpertLayout.department_group_item, (ViewGroup)this.getRootView(), true);
                this.nameView = (TextView)view.findViewById(ExpertId.department_name);
                this.nameView.setText(string);
                this.indicatorView = view.findViewById(ExpertId.department_indicator);
            }

            public final void setName(String string) {
                this.nameView.setText(string);
            }
        }
    }
}
