/*
 * Shows a dialog with an expandable list of regions grouped by province, built by CityAdapter, and
 * records the picked province and city. onCreate must run before the click callbacks, since it
 * creates listView and registers this dialog as both listeners. Group clicks keep at most one
 * group open, tracked in expandedGroup. A child click writes the two static fields, clears pending
 * and dismisses, so a caller can tell a pick from a cancel by checking pending.
 */
package com.caldenex.expertlib.activitys;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;

import com.caldenex.expertlib.R;
import com.caldenex.expertlib.doc.city.RegionData;
import com.caldenex.expertlib.ill.adapter.CityAdapter;

/**
 * 类描述：城市选择
 */

public final class CityPickerDialog extends Dialog implements OnChildClickListener,
        OnGroupClickListener {
	/**
	 * Static, so the last choice outlives the dialog and is shared by every instance; it holds the
	 * name returned by RegionData.getProvince.
	 */
	public static String selectedCity = "";
	public static String selectedArea = "";

	ExpandableListView listView = null;
	CityAdapter adapter = null;
	Context context = null;
	/**
	 * Index of the open group, or -1 when none is open.
	 */
	private int expandedGroup = -1;
	/**
	 * Stays true until a child is picked, so closing the dialog any other way leaves it true.
	 */
	public boolean pending = true;

	public CityPickerDialog(final Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public final boolean onChildClick(final ExpandableListView parent,
			final View v, final int groupPosition, final int childPosition,
			final long id) {

		CityPickerDialog.selectedCity = RegionData.getProvince(groupPosition);
		CityPickerDialog.selectedArea = RegionData.getCity(groupPosition,
				childPosition);
		pending = false;
		dismiss();
		return true;
	}

	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.city_picker);
		this.setTitle(R.string.select_city);
		listView = (ExpandableListView) findViewById(R.id.city_list);
		listView.setGroupIndicator(null);
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindow().getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		int width = dm.widthPixels;
		float density = dm.density;

		// Converts 70 dp and 10 dp to pixels with rounding and measures them from the right edge;
		// with width 1080 and density 2 the bounds are 940 and 1060.
		listView.setIndicatorBounds(width - (int) (70 * density + 0.5f), width
				- (int) (10 * density + 0.5f));
		adapter = new CityAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnChildClickListener(this);
		listView.setOnGroupClickListener(this);

	}

	@Override
	public final boolean onGroupClick(final ExpandableListView parent,
			final View v, final int groupPosition, final long id) {

		// Returning true below stops the list's own toggling, so these three cases alone decide
		// expansion; for example, with group 2 open, a click on group 5 collapses 2 and expands 5.
		if (expandedGroup == -1) {
			listView.expandGroup(groupPosition);
			listView.setSelectedGroup(groupPosition);
			expandedGroup = groupPosition;
		} else if (expandedGroup == groupPosition) {
			listView.collapseGroup(expandedGroup);
			expandedGroup = -1;
		} else {
			listView.collapseGroup(expandedGroup);
			listView.expandGroup(groupPosition);
			listView.setSelectedGroup(groupPosition);
			expandedGroup = groupPosition;
		}
		return true;
	}
}
