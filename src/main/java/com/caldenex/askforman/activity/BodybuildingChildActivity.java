/*
 * Lists the items under one fitness category. The "fitid" and "title" extras give the category id
 * and the title bar text. The rest of the setup follows the category list: the same layout, a
 * BodyPartList behind a BodyBuildingChildAdapter, and an item click listener. A
 * BodybuildingChildListTask is started at the end of onCreate and again by the more button.
 */
package com.caldenex.askforman.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.adapter.BodyBuildingChildAdapter;
import com.caldenex.ask.data.BodyPartList;
import com.caldenex.askforman.R;
import com.caldenex.expertlib.util.FinishOnClick;
import com.caldenex.expertlib.util.ViewTextSetter;

public class BodybuildingChildActivity extends Activity implements OnClickListener {
    ListView listView;
    View loadingView;
    View retryView;
    View moreButton;   
    BodyPartList dataHelper;
    BodyBuildingChildAdapter adapter;
    /**
     * Category id from the "fitid" extra; it stays 0 when there are no extras.
     */
    int fitId = 0;
    String title = "";
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bodybuilding_more_button) {            
            new BodybuildingChildListTask(this).execute("");
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//Get the item id and title
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if(bundle != null) {
            // The extra is read as a long and narrowed to int. A missing key gives 0, and a value
            // above Integer.MAX_VALUE wraps, e.g. 2147483648 becomes -2147483648.
            fitId = (int) bundle.getLong("fitid");
            // getString returns null for a missing key, and that null then reaches the title
            // setter.
            title = bundle.getString("title");
        }
		//title bar
        setContentView(R.layout.layout_bodybuilding);
	    // This has to follow setContentView, since the title view is looked up in this layout.
	    new ViewTextSetter(this, R.id.titlebar_text, title);
	    new FinishOnClick(this, R.id.titlebar_left_button);
	    loadingView = this.findViewById(R.id.bodybuilding_loading);
        moreButton = this.findViewById(R.id.bodybuilding_more_button);       
        retryView = this.findViewById(R.id.bodybuilding_retry_button_layout);
        //Text shown when there is no content
        TextView textView = (TextView)findViewById(R.id.bodybuilding_retry_text);
        textView.setText("暂无资源");
	    //listener
        moreButton.setOnClickListener(this);	    
		dataHelper = new BodyPartList(this);        
        adapter = new BodyBuildingChildAdapter(this,dataHelper);
	    
		//Load the list view 
        listView = (ListView)this.findViewById(R.id.bodybuilding_list_view);   
        listView.setAdapter(adapter);       
        //listener
        listView.setOnItemClickListener(new BodybuildingChildItemClickListener(this));       
        //task        
        new BodybuildingChildListTask(this).execute("");
	}

	@Override
	protected void onPause() {
	   super.onPause();
	   //statistics
	   StatService.onPause(this);
	}

	@Override
	protected void onResume() {
	   super.onResume();
	   //statistics
	   StatService.onResume(this);
	}

}
