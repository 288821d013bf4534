/*
 * Lets the user pick a province and city from an expandable region list, then a hospital in that
 * city, and opens SlidingExpertActivity for it. onGroupClick keeps at most one region group open,
 * while onChildClick queries HospitalDatabase and swaps the region list for the hospital result
 * list. onItemClick launches the next screen and logs a statistics event, and the back key returns
 * from the results to the region list before it finishes the activity. The province, city and
 * hospitals fields set on a child click are what the later item click reads.
 */
package com.caldenex.expertlib.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.caldenex.expertlib.ExpertId;
import com.caldenex.expertlib.ExpertLayout;
import com.caldenex.expertlib.ExpertString;
import com.caldenex.expertlib.app.ActivityHelper;
import com.caldenex.expertlib.doc.city.HospitalDatabase;
import com.caldenex.expertlib.doc.city.RegionData;
import com.caldenex.expertlib.doc.model.HospitalInfo;
import com.caldenex.expertlib.ill.adapter.CityAdapter;
import com.caldenex.expertlib.util.ViewTextSetter;

import java.util.ArrayList;
import java.util.List;

public class SearchExpertActivity
extends Activity
implements AdapterView.OnItemClickListener,
ExpandableListView.OnChildClickListener,
ExpandableListView.OnGroupClickListener {
    private CityAdapter cityAdapter = null;
    ExpandableListView departmentListView = null;
    /**
     * One list object is kept for the whole activity life; onChildClick clears and refills it
     * rather than replacing it, so index i holds the name of hospitals entry i.
     */
    List hospitalNames;
    private List hospitals;
    ListView resultListView;
    private SearchExpertAdapter resultAdapter;
    /**
     * Position of the single expanded group, or -1 when none is open.
     */
    private int expandedGroup = -1;
    private long hospitalId = 0L;
    private String hospitalName;
    private String province = "";
    private String city = "";

    public SearchExpertActivity() {
        this.hospitalNames = new ArrayList();
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        this.province = RegionData.getProvince(groupPosition);
        this.city = RegionData.getCity(groupPosition, childPosition);
        // When the city value equals the province, the query uses the province alone; otherwise
        // city and province both narrow it.
        this.hospitals = this.city.equals(this.province) ? HospitalDatabase.findByProvince(this.province) : HospitalDatabase.findByCityAndProvince(this.city, this.province);
        this.hospitalNames.clear();
        int i = 0;
        while (i < this.hospitals.size()) {
            this.hospitalNames.add(((HospitalInfo)this.hospitals.get(i)).getName());
            ++i;
        }
        // The adapter is re-attached and notified so the result list redraws after the names are
        // rebuilt.
        this.resultListView.setAdapter(this.resultAdapter);
        this.resultAdapter.notifyDataSetChanged();
        this.resultListView.setVisibility(View.VISIBLE);
        this.departmentListView.setVisibility(View.GONE);
        // Returning false leaves the click unconsumed by this handler.
        return false;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(ExpertLayout.search_expert);
        ActivityHelper.addActivity(this);
        new ViewTextSetter(this, ExpertId.title_text, ExpertString.search_expert_title);
        this.findViewById(ExpertId.title_back).setOnClickListener(new SearchExpertBackClickListener(this));
        this.departmentListView = (ExpandableListView)this.findViewById(ExpertId.city_list);
        this.cityAdapter = new CityAdapter(this);
        this.departmentListView.setAdapter(this.cityAdapter);
        this.departmentListView.setOnChildClickListener(this);
        this.departmentListView.setOnGroupClickListener(this);
        this.resultListView = (ListView)this.findViewById(ExpertId.hospital_list);
        this.resultAdapter = new SearchExpertAdapter(this);
        this.resultListView.setAdapter(this.resultAdapter);
        this.resultListView.setOnItemClickListener(this);
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        // Every branch returns true, so the list's own expand/collapse handling is skipped and
        // this method alone decides. Example: with group 2 open, tapping group 2 collapses it and
        // resets the field to -1. Tapping group 5 instead collapses 2, expands and selects 5, and
        // stores 5.
        if (this.expandedGroup == -1) {
            this.departmentListView.expandGroup(groupPosition);
            this.departmentListView.setSelectedGroup(groupPosition);
            this.expandedGroup = groupPosition;
            return true;
        }
        if (this.expandedGroup == groupPosition) {
            this.departmentListView.collapseGroup(this.expandedGroup);
            this.expandedGroup = -1;
            return true;
        }
        this.departmentListView.collapseGroup(this.expandedGroup);
        this.departmentListView.expandGroup(groupPosition);
        this.departmentListView.setSelectedGroup(groupPosition);
        this.expandedGroup = groupPosition;
        return true;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The position indexes hospitals directly, which matches the result rows because
        // hospitalNames was built from it in the same order. hospitals is assigned only in
        // onChildClick.
        this.hospitalId = ((HospitalInfo)this.hospitals.get(position)).getId();
        this.hospitalName = ((HospitalInfo)this.hospitals.get(position)).getName();
        Intent intent = new Intent(this, SlidingExpertActivity.class);
        intent.putExtra("province", this.province);
        intent.putExtra("city", this.city);
        intent.putExtra("hospitalID", this.hospitalId);
        intent.putExtra("hospitalname", this.hospitalName);
        this.startActivity(intent);
        // The event label is the province and city strings joined with no separator.
        StatService.onEvent(this, "SearchExpertActivity", this.province + this.city);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Key code 4 is the back key. While the hospital results are showing it only swaps back to
        // the region list and consumes the key; otherwise the activity finishes and the key still
        // passes to the superclass.
        if (keyCode == 4) {
            if (this.resultListView.isShown()) {
                this.departmentListView.setVisibility(View.VISIBLE);
                this.resultListView.setVisibility(View.GONE);
                return true;
            }
            this.finish();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }
}
