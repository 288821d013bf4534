/*
 * Shows a list of jokes, with JokeList as the model and JokeAdapter drawing its rows; three
 * listeners are attached to the adapter for row actions. The first load and the refresh button
 * both pass "", and the footer's "下一波" button passes "more" after a connectivity check. share()
 * opens the share popup, and showImagePopup opens a full-screen popup that loads a joke image
 * through AsyncImageLoader into a folder on storage. Both popups are stored in sharePopup, so
 * share() opens nothing while the image popup is showing.
 */
package com.caldenex.askforman.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.android.net.AsyncImageLoader;
import com.caldenex.android.net.NetworkChecker;
import com.caldenex.android.net.ShareDialog;
import com.caldenex.ask.adapter.JokeAdapter;
import com.caldenex.ask.data.JokeList;
import com.caldenex.askforman.R;
import com.caldenex.expertlib.util.FinishOnClick;
import com.caldenex.expertlib.util.ViewTextSetter;

import java.io.File;

/**
 * 内涵段子
 * 
 */
public class JokeListActivity extends Activity implements
        View.OnClickListener {
	View loadingLayout, refreshButton, errorLayout,  emptyLayout;
	ShareDialog shareHelper;
	/**监听列表*/
	JokeList jokeDataModel; //段子列表
	JokeAdapter jokeAdapter;//段子列表

	ListView listView;
	TextView titleText,footerText;
	Button footerButton = null;//下一波列表按钮
	ProgressBar footerProgress = null;//加载更多时一圈
	PopupWindow sharePopup;//弹出分享

	
	
	/**复用列表*/
	protected View footerView = null;//复用
	String shareText ="";//复用
	String shareImageUrl = "";//复用

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.more_button) {//下一波
			// The list is disabled before the connectivity check; offline it is enabled again at
			// once, online the load task enables it.
			listView.setEnabled(false);
			NetworkChecker cd = new NetworkChecker(this);
			if (!cd.isConnected()) {
				listView.setEnabled(true);
				Toast toast  = Toast.makeText(JokeListActivity.this, getString(R.string.network_error), Toast.LENGTH_SHORT);
				  toast.setGravity(Gravity.CENTER, 0, 0);
				  toast.show();
			} else {
				footerButton.setVisibility(View.GONE);
				footerProgress.setVisibility(View.VISIBLE);
				footerText.setVisibility(View.VISIBLE);
				new JokeListLoadTask(JokeListActivity.this).execute("more");
			}
		} else if (id == R.id.scale_refresh_button) {//刷新
			// The loading layout is shown at the same moment the reload starts.
			new JokeListLoadTask(JokeListActivity.this).execute("");
			loadingLayout.setVisibility(View.VISIBLE);//刷新之刻显示一圈
		}
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_joke_list);

		new ViewTextSetter(this, R.id.title_text, "内涵段子");
		new FinishOnClick(this, R.id.right_button);

		loadingLayout = findViewById(R.id.progress_layout);
		titleText = (TextView) findViewById(R.id.list_position);
		titleText.setText("加载中...");
		refreshButton = findViewById(R.id.scale_refresh_button);
		errorLayout = findViewById(R.id.content_error_layout);
		emptyLayout = findViewById(R.id.content_empty_layout);
		((TextView) findViewById(R.id.content_empty_text)).setText("暂无数据");
		refreshButton.setOnClickListener(this);
		shareHelper = new ShareDialog(this, loadingLayout);
		listView = (ListView) findViewById(R.id.joke_list);

		jokeDataModel = new JokeList(this);
		jokeAdapter = new JokeAdapter(this, jokeDataModel);
		jokeAdapter.setLoadListener(new JokeVoteListener(this));
		jokeAdapter.setVoteListener(new  JokeShareListener(this));
		jokeAdapter.setReplyListener(new JokeImageClickListener(this));
		
		// 脚布局
		footerView = getLayoutInflater().inflate(R.layout.footerview, null);
		footerButton = (Button) footerView.findViewById(R.id.more_button);
		footerProgress = (ProgressBar) footerView
		        .findViewById(R.id.footer_progress);
		footerText = (TextView) footerView.findViewById(R.id.footer_text);
		footerProgress.setVisibility(View.GONE);
		footerButton.setVisibility(View.GONE);
		footerText.setVisibility(View.GONE);

		// 底部加载更多
		footerButton.setOnClickListener(this);// 下一波
		// The footer is added once, before setAdapter, and is not selectable as a list row.
		if (listView.getFooterViewsCount() == 0) {
			listView.addFooterView(footerView, null, false);
		}
		listView.setAdapter(jokeAdapter);

		// The first page is requested and the spinner is shown at once; the load task is left to
		// hide it.
		new JokeListLoadTask(JokeListActivity.this).execute("");
		loadingLayout.setVisibility(View.VISIBLE);
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(shareHelper != null) {
			shareHelper.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	 @Override
	    protected void onResume() {
		    super.onResume();
		    StatService.onResume(this);
	    }
		@Override
		protected void onPause() {
			super.onPause();
			StatService.onPause(this);
		}

	public void share(View v) {
		// The popup is anchored under the tapped view v, and titleText, which showed "加载中...", now
		// reads "分享中...".
		if(sharePopup==null||!sharePopup.isShowing()){
        	View vv = this.getLayoutInflater().inflate(R.layout.share_popup, null);//popview
            sharePopup = new PopupWindow(vv, ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
            sharePopup.setTouchable(true);//此弹出部分是否有触摸响应
            sharePopup.setOutsideTouchable(true);
            sharePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));//菜單背景色
            sharePopup.showAsDropDown(v);
            /***赋值提示文字**/
            titleText.setText("分享中...");
            /**绑定微信/朋友圈/微博点击事件*/
            ImageView wechatIcon = (ImageView)vv.findViewById(R.id.wechat_icon);
            wechatIcon.setOnClickListener(new WeixinShareClickListener(this));
            ImageView wechatMomentsIcon = (ImageView)vv.findViewById(R.id.wechat_moments_icon);
            wechatMomentsIcon.setOnClickListener(new WeixinTimelineShareClickListener(this));
            ImageView weiboIcon = (ImageView)vv.findViewById(R.id.weibo_icon);
            weiboIcon.setOnClickListener(new JokeWeiboShareClickListener(this));
            Button cancelButton = (Button)vv.findViewById(R.id.cancel_button);
            cancelButton.setOnClickListener(new DismissPopupClickListener(this));
		}
	}

	/**
	 * AsyncImageLoader's cache is cleared and its cache directory set through static calls before
	 * every load, so this affects every AsyncImageLoader user. The folder is created if missing,
	 * for example "<external storage root>/AskForMan/JokeImage/" when storage is mounted. The
	 * callback receives the progress, image and refresh views so it can update them.
	 */
	final void loadJokeImage(String imageUrl, ImageView imageView, View progressView, View refreshView) {
    	AsyncImageLoader loader = new AsyncImageLoader(getApplicationContext());
    	AsyncImageLoader.clearCache();
    	
        File dir = new File(getImageDir() +"/AskForMan/JokeImage/");
        if(!dir.exists()){
       	 dir.mkdirs();
        }
        AsyncImageLoader.setCacheDirectory(getImageDir() +"/AskForMan/JokeImage/");	
    	loader.loadImage(imageUrl,new JokeImageLoadCallback(this, progressView, imageView, refreshView));
    }
    
    
    /**
     * Uses the external storage root when its state is MEDIA_MOUNTED and the app's internal cache
     * directory otherwise, so the result is never null.
     */
    private String getImageDir(){
    	String dir = null;
    	if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
    		dir = Environment.getExternalStorageDirectory().toString();
    	}else {
    		dir = getCacheDir().getAbsolutePath();
    	}
    	return dir;
    }
    
    public final void showImagePopup(View view, String imageUrl) {
		View imageView = getLayoutInflater().inflate(R.layout.popup_image, null);//加载popview
		// The full-screen popup replaces the share popup in sharePopup, which is why share() does
		// nothing while this one is open.
		this.sharePopup = new PopupWindow(imageView, ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT,true);
        this.sharePopup.setTouchable(true);//此弹出部分是否有触摸响应
        this.sharePopup.setOutsideTouchable(true);
        this.sharePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));//菜單背景色
        
        /***大图部分**/
        ImageView thirdImageView=(ImageView)imageView.findViewById(R.id.third_popup_image);
        thirdImageView.setOnTouchListener(new DismissPopupTouchListener(this));
        final View bigView = imageView.findViewById(R.id.progress_layout);
        imageView.findViewById(R.id.content_error_layout);
        final View refreshView = imageView.findViewById(R.id.scale_refresh_button);
        // The retry button loads the same URL again into the same image, progress and retry views.
        refreshView.setOnClickListener(new ShowViewClickListener(this, bigView,imageUrl, thirdImageView, refreshView));
        // The progress view is shown before the load starts and before the popup is shown, so it
        // is already visible when the popup first appears.
        bigView.setVisibility(View.VISIBLE);
        loadJokeImage(imageUrl,thirdImageView, bigView, refreshView);
        this.sharePopup.showAsDropDown(view);
	}
    
}
