/*
 * Lists fitness categories. onCreate sets the title bar and back button, binds a
 * BodyBuildingAdapter over a BodyPartAllList to the list view, and attaches an item click
 * listener. It then starts a BodybuildingListTask, and the more button starts another one. The
 * views and data fields are package-visible, and the task and listener each receive this activity.
 */
package com.caldenex.askforman.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.adapter.BodyBuildingAdapter;
import com.caldenex.ask.data.BodyPartAllList;
import com.caldenex.askforman.R;
import com.caldenex.expertlib.util.FinishOnClick;
import com.caldenex.expertlib.util.ViewTextSetter;

public class BodybuildingActivity extends Activity implements OnClickListener {
    ListView listView;
    View loadingView;
    View retryView;
    View moreButton;   
    BodyPartAllList dataHelper;
    BodyBuildingAdapter adapter;

    @Override
    public void onClick(View v) {
        // The task started here and the one started in onCreate both get an empty string, so the
        // argument does not tell the two loads apart.
        if (v.getId() == R.id.bodybuilding_more_button) {            
            new BodybuildingListTask(this).execute("");
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_bodybuilding);
		
		//title bar
	    new ViewTextSetter(this, R.id.titlebar_text, "健身健美");
	    new FinishOnClick(this, R.id.titlebar_left_button);
	    loadingView = this.findViewById(R.id.bodybuilding_loading);
        moreButton = this.findViewById(R.id.bodybuilding_more_button);       
        retryView = this.findViewById(R.id.bodybuilding_retry_button_layout);
        //Text shown when there is no content
        TextView textView = (TextView)findViewById(R.id.bodybuilding_retry_text);
        textView.setText("暂无资源");
	    //listener
        moreButton.setOnClickListener(this);
		
		// The list data object is built first because the adapter takes it as its source.
		dataHelper = new BodyPartAllList(this);        
        adapter = new BodyBuildingAdapter(this,dataHelper);
	    
		//Load the list view 
        listView = (ListView)this.findViewById(R.id.bodybuilding_list_view);   
        listView.setAdapter(adapter);   
        //listener
        listView.setOnItemClickListener(new BodybuildingItemClickListener(this));
       
        //task        
        new BodybuildingListTask(this).execute("");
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
