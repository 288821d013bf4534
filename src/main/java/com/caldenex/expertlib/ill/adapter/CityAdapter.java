/*
 * Feeds a two-level ExpandableListView of provinces and their cities, reading every count, group
 * and child by position from the static RegionData lookups, so the adapter keeps no list of its
 * own. Group rows are ProvinceView and child rows are CityView; each inflates its layout into
 * itself once, and recycled rows only have their label text replaced. Row IDs are computed from
 * positions and reported as stable.
 */
package com.caldenex.expertlib.ill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.expertlib.ExpertId;
import com.caldenex.expertlib.ExpertLayout;
import com.caldenex.expertlib.doc.city.RegionData;

/*
 * 地区类（二级列表展示）
 */
public final class CityAdapter extends BaseExpandableListAdapter {
    /**
     * Passed to each new row view so it can obtain the layout inflater.
     */
    public Context context = null;

    public CityAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return RegionData.getCity(groupPosition, childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // Packs both positions into one number, e.g. group 3, child 7 gives 307; IDs stay distinct
        // only while a province has fewer than 100 cities, since group 3, child 100 would equal
        // group 4, child 0 (400).
        return (groupPosition * 100 + childPosition);
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition,
                                   boolean isLastChild, View convertView, ViewGroup parent) {
        CityView view;
        // A null convertView means there is no row to recycle, so a new CityView is built with its
        // text; otherwise the recycled view is cast to CityView and only its label is updated,
        // which avoids inflating again.
        if (convertView == null) {
            view = new CityView(this, context,
                    RegionData.getCity(groupPosition, childPosition));
        } else {
            view = (CityView) convertView;
            view.setCityText(RegionData.getCity(groupPosition, childPosition));
        }
        return view;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return RegionData.getCityCount(groupPosition);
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
        return RegionData.getProvince(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return RegionData.getProvinceCount();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded,
                                   View convertView, ViewGroup parent) {
        ProvinceView view;
        // Same reuse pattern as the child rows: build a ProvinceView when nothing is recycled,
        // otherwise cast it and relabel it.
        if (convertView == null) {
            view = new ProvinceView(this, context,
                    RegionData.getProvince(groupPosition));
        } else {
            view = (ProvinceView) convertView;
            view.setProvinceText(RegionData.getProvince(groupPosition));
        }
        return view;
    }

    @Override
    public final boolean hasStableIds() {
        // Group and child IDs are pure functions of position, so they identify the same row only
        // while RegionData keeps its order.
        return true;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every city row can be clicked or selected.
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

    /*
     * 城市视图
     */
    public static class CityView extends LinearLayout {
        final CityAdapter adapter;

        private TextView cityText;

        LinearLayout container;

        public CityView(CityAdapter adapter1, Context context, String city) {
            super(context);
            adapter = adapter1;
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The view is not attached yet, so getRootView() returns this view itself; the layout
            // is inflated into this LinearLayout, and the returned view is this row, so later
            // lookups search the inflated children.
            View view = inflater.inflate(
                    ExpertLayout.city_item,
                    (ViewGroup) this.getRootView(), true);
            container = (LinearLayout) findViewById(ExpertId.ID_LAYOUT_CITY);

            cityText = (TextView) view.findViewById(ExpertId.ID_LBL_CITY);
            cityText.setText(city);

        }

        public final void setCityText(String str) {
            cityText.setText(str);
        }
    }

    /*
     * 省份视图
     */
    public static class ProvinceView extends LinearLayout {
        final CityAdapter adapter;

        View divider;

        private TextView provinceText;

        public ProvinceView(CityAdapter adapter1, Context context, String text) {
            super(context);
            adapter = adapter1;
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(
                    ExpertLayout.province_item,
                    (ViewGroup) this.getRootView(), true);

            // The label is set once here from the province layout inflated just above, and it is
            // replaced through setProvinceText when the row is reused.
            provinceText = (TextView) view.findViewById(ExpertId.ID_LBL_PROVINCE);
            provinceText.setText(text);
            divider = view
                    .findViewById(ExpertId.ID_VIEW_PROVINCE_DIVIDER);

        }

        public final void setProvinceText(String s) {
            provinceText.setText(s);
        }
    }
}
