/*
 * Feeds the plan list in HospitalMap straight from the activity's fields. Groups are the plans of
 * transitResult, and children are the rows of planSteps and planTypes. The adapter keeps no data
 * of its own and reads those fields live. showTransitList creates a new adapter each time the list
 * opens, after onGetTransitRouteResult has filled the fields.
 */
package com.caldenex.expertlib.activitys;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.List;

public final class TransitRouteAdapter extends BaseExpandableListAdapter {
    public Context context   = null;

    final HospitalMap map;
    
    public TransitRouteAdapter(HospitalMap map, Context context)
    {
        super();
        this.map = map;
        this.context = context;
    }
    
    @Override
    public final boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // Group 2, row 5 gives 205. Ids stay distinct while a plan has fewer than 100 rows.
        return 100* groupPosition + childPosition;  //得到每个子项的id  
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        
        RouteChildView itemView = null;
        // Recycled views are reused as they are; the cast expects the list to return only
        // RouteChildView rows here.
        if (convertView == null)
            itemView = new RouteChildView(this, map);
        else
            itemView = (RouteChildView)convertView;
        // Both lists are indexed the same way, with one entry per row in step order.
        String text = (String)((List)map.planSteps.get(groupPosition)).get(childPosition);
		itemView.setText(text);
        itemView.setIcon(((Integer)((List)map.planTypes.get(groupPosition)).get(childPosition)).intValue());
        return itemView;
    }

    @Override
    public final int getChildrenCount(int groupPosition) { 
        // The row count is the length of that plan's step list, including the start and hospital
        // rows.
        return map.planSteps == null?0:((List)map.planSteps.get(groupPosition)).size();
    }

    @Override
    public final long getCombinedChildId(long groupId, long childId) { return 0; }

    @Override
    public final long getCombinedGroupId(long groupId) { return 0; }

    @Override
    public final Object getGroup(int position) { return null; }

    @Override
    public final int getGroupCount() { 
        // With no result yet, the list has no groups.
        return (map.transitResult==null)?0:map.transitResult.getNumPlan();
    }

    @Override
    public final long getGroupId(int groupPosition) { return groupPosition; }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {

        RouteGroupView itemView = null;
        
        if (convertView == null)
        {
            itemView = new RouteGroupView(this, this.map);
        }
        else
        {
            itemView = (RouteGroupView)convertView;
        }
        // Group 0 is titled 方案一, because the plan number is 1-based.
        itemView.setTitle("方案" + HospitalMap.toChineseNumber(map, groupPosition + 1));
		// Positions outside planSummaries show an empty summary.
		itemView.setSummary((groupPosition >= 0) ? groupPosition < map.planSummaries.size() ? (String) map.planSummaries.get(groupPosition) : "" : "");
        // Metres to kilometres, so 2500 m shows as "2.5公里". Positions without a summary show 0.
        itemView.setDistance((((groupPosition >= 0 && groupPosition < map.planSummaries.size()) ? map.transitResult.getPlan(groupPosition).getDistance() : 0) / 1000f) + "公里");
		itemView.setExpanded(isExpanded);
        return itemView;
    }

    @Override
    public final boolean hasStableIds() { return true; }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final void onGroupCollapsed(int groupPosition) {
    }

    @Override
    public final void onGroupExpanded(int groupPosition) {
    }

    /**
     * Observers are not kept, so notifyDataSetChanged reaches no list. HospitalMap sets a new
     * adapter instead.
     */
    @Override
    public final void registerDataSetObserver(DataSetObserver observer) {
        
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver observer) {
        
    }

}
