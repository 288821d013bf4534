/*
 * Loads a question's detail in the background and binds it to QuestionDetailActivity.
 * doInBackground builds a QuestionDetail and returns its raw JSON. onPostExecute installs that
 * detail in the activity and adapter, then parses the JSON. A successful parse shows the list and,
 * when the detail carries an ad, adds a clickable ad row to the bottom layout. A failed load shows
 * the ask layout on a network error, or a toast on an operation failure. Either way, the method
 * ends by re-enabling askLayout and listView.
 */
package com.caldenex.asklib.activitys;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.asklib.IdResources;
import com.caldenex.asklib.LayoutIds;
import com.caldenex.asklib.doc.QuestionDetail;
import com.caldenex.asklib.model.AdInfo;

final class QuestionDetailLoadTask extends AsyncTask {

	final QuestionDetailActivity activity;

	boolean loaded = false;

	/**
	 * Set only in doInBackground, so it is null until the background step has run.
	 */
	QuestionDetail detail;

	QuestionDetailLoadTask(QuestionDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
	protected final Object doInBackground(Object... params) {
		// The new detail is built and its JSON fetched on the worker thread. It replaces
		// questionInfo and is given to the adapter on the UI thread.
		detail = new QuestionDetail(activity, activity.questionId);
		// 传回 字符串
		return detail.loadDetailJson();
    }

    @Override
	protected final void onPostExecute(Object result) {
    	String saveresult = (String) result;
    	super.onPostExecute(saveresult);
    	// The adapter receives the new detail before loadFromJson runs. The list is therefore
    	// refreshed once here with unparsed data and again after a successful parse.
    	activity.questionInfo = detail;
    	activity.adapter.setInfo(activity.questionInfo);
    	activity.adapter.notifyDataSetChanged();
    	activity.loadingView.setVisibility(View.GONE);

    	// The checks run left to right, so loadFromJson is only called on a non-null, non-empty
    	// string. Success needs all three conditions to hold.
    	if(saveresult != null
				&&!saveresult.equals("")
				&& activity.questionInfo.loadFromJson( saveresult ))
        {
			//如果解析json 成功
			activity.category = activity.questionInfo.getDetail();
	    	activity.backgroundLayout.setVisibility(View.VISIBLE);
	    	activity.listView.setAdapter(activity.adapter); //适配器开始适配
			activity.adapter.notifyDataSetChanged(); //适配器发布相应的通知
			activity.hintLayout.setVisibility(View.VISIBLE); //显示控件
			activity.askLayout.setVisibility(View.GONE); // 错误页面控件隐藏
			AdInfo answer = activity.questionInfo.getAd();

	    	if (answer != null) {
	    		LayoutInflater inflater
					= (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    		View adLayout = inflater.inflate(LayoutIds.adItem, null);
	    		TextView text = (TextView) adLayout.findViewById(IdResources.adText);
	    		ImageView imageView
	    			= (ImageView) adLayout.findViewById(IdResources.adImage);
	    		String imageUrl = answer.getImageUrl();
	    		String desc = answer.getDescription();
	    		// The image is used only when the ad enables it and supplies a URL, and then the
	    		// text is hidden. Otherwise the description is shown and the image view keeps
	    		// whatever the inflated layout gives it.
	    		if (answer.isImageEnabled()
	    				&& !TextUtils.isEmpty(imageUrl)) {
	    			activity.imageLoader.displayImage(answer.getImageUrl(), imageView,
							activity.imageOptions, activity.imageListener);
	    			text.setVisibility(View.GONE);
	    		} else {
	    			text.setText(desc);
	    		}

	    		// 添加点击监听器
	    		adLayout.setOnClickListener(new QuestionItemClickListener(this, answer));

	    		// The ad row is inserted at index 0, above the bottom layout's existing children.
	    		// If that layout is absent, the row is built but never shown.
	    		LinearLayout stripLayout = (LinearLayout) activity.findViewById(IdResources.bottomLayout);
	    		if (stripLayout != null) {
	    			stripLayout.addView(adLayout, 0);
	    		}

	    	}
	    }else {
	    	//加载失败
            if(activity.questionInfo.getErrorCode() == ErrorCode.NETWORK_NOT_CONNECT_ERROR) {
            	activity.hintLayout.setVisibility(View.GONE);
                activity.askLayout.setVisibility(View.VISIBLE);
            }
            // Only an operation failure gets a toast, which shows the error code's own message.
            // Error codes other than these two change no views here.
            if(activity.questionInfo.getErrorCode()
            		== ErrorCode.OPERATION_FAILURE) {
            	Toast.makeText(activity, activity.questionInfo.getErrorCode().getMessage(),
            			Toast.LENGTH_SHORT).show();
            }
		}
    	// Runs after both the success and the failure branch, so both controls end up enabled
    	// whatever the outcome.
    	activity.askLayout.setEnabled(true);
    	activity.listView.setEnabled(true);
    }

    @Override
	protected final void onPreExecute() {
        activity.loadingView.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }
}
