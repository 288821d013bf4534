/*
 * Shows details for one record named by the YiZhenId extra, with a list backed by a
 * DoctorListAdapter. Its header button, call area, confirm button and list rows are wired to
 * listeners built on this activity. onCreate reads the YiZhenType flag and the id from the intent
 * extras, looks up the views into package-visible fields, builds a ConsultDetail data source and
 * the adapter over it, and starts YiZhenDetailLoadTask last. The intent must carry extras, since
 * getExtras() is used without a null check.
 */
package com.caldenex.expertlib.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.caldenex.expertlib.ExpertId;
import com.caldenex.expertlib.ExpertLayout;
import com.caldenex.expertlib.adapter.DoctorListAdapter;
import com.caldenex.expertlib.doc.data.ConsultDetail;
import com.caldenex.expertlib.util.FinishOnClick;
import com.caldenex.expertlib.view.MyListViewForScroll;

public class YiZhenDetailActivity
extends Activity {
    boolean yiZhenType;
    String yiZhenId;
    ConsultDetail dataSource;
    DoctorListAdapter detailAdapter;
    private MyListViewForScroll listView;
    private Button prevButton;
    TextView descriptionView;
    TextView nameView;
    TextView hospitalView;
    TextView departmentView;
    TextView timeView;
    View shareLayout;
    View askLayout;
    View callLayout;
    Button confirmButton;
    int pageIndex;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(ExpertLayout.yizhen_detail);
        Bundle extras = this.getIntent().getExtras();
        this.yiZhenType = extras.getBoolean("YiZhenType");
        boolean yiZhenType = this.yiZhenType;
        this.yiZhenId = extras.getString("YiZhenId");
        new FinishOnClick(this, ExpertId.title_back);
        this.listView = (MyListViewForScroll)this.findViewById(ExpertId.yizhen_list);
        this.prevButton = (Button)this.findViewById(ExpertId.title_right_button);
        // The right title button is shown with a label only when YiZhenType is true. INVISIBLE
        // rather than GONE keeps its space in the title bar, and its click listener is set in both
        // cases.
        if (this.yiZhenType) {
            this.prevButton.setVisibility(View.VISIBLE);
            this.prevButton.setText("\u5f80\u671f");
        } else {
            this.prevButton.setVisibility(View.INVISIBLE);
        }
        this.prevButton.setOnClickListener(new YiZhenCloseClickListener(this));
        this.descriptionView = (TextView)this.findViewById(ExpertId.title_text);
        this.nameView = (TextView)this.findViewById(ExpertId.yizhen_name);
        this.hospitalView = (TextView)this.findViewById(ExpertId.yizhen_hospital);
        this.departmentView = (TextView)this.findViewById(ExpertId.yizhen_department);
        this.timeView = (TextView)this.findViewById(ExpertId.yizhen_time);
        this.shareLayout = this.findViewById(ExpertId.share_layout);
        this.askLayout = this.findViewById(ExpertId.ask_layout);
        this.callLayout = this.findViewById(ExpertId.call_layout);
        this.callLayout.setOnClickListener(new YiZhenReloadClickListener(this));
        this.confirmButton = (Button)this.findViewById(ExpertId.confirm_button);
        this.confirmButton.setOnClickListener(new YiZhenConsultClickListener(this));
        // The data source is keyed by the id from the intent and shared with the adapter. The load
        // task starts only once the list, adapter and item listener are in place.
        this.dataSource = new ConsultDetail(this, this.yiZhenId);
        this.detailAdapter = new DoctorListAdapter(this, this.dataSource);
        this.listView.setAdapter(this.detailAdapter);
        this.listView.setOnItemClickListener(new YiZhenExpertItemClickListener(this));
        new YiZhenDetailLoadTask(this).execute(new String[]{""});
    }
}
