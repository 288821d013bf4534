/*
 * Provides the home tab's entry page. Its click handlers log a statistics event and open the
 * matching feature screen, and the back key goes to a DoubleBackExit helper instead of closing the
 * page directly.
 */
package com.caldenex.askforman.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.caldenex.askforman.R;
import com.caldenex.asklib.util.DoubleBackExit;

public class HomeindexActivity extends Activity{
	private DoubleBackExit doubleBackExit;//双击退出
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homeindex_layout);
		
		// Created once per page; it needs this activity as its context.
		doubleBackExit = new DoubleBackExit(this);//双击退出
	}
	//附近 click
	public void click_near(View v){
		startActivity(new Intent(HomeindexActivity.this,
				NearbyHospital.class));
		//数据统计
		StatService.onEvent(this, "HomeClick", "点击附近");
	}
	
	//Click
	public void click(View v){
		// Each known view id logs its event and then opens its screen. Any other id is ignored.
		switch (v.getId()) {
		case R.id.homeindex_tiwen_ll://点击快速提问
			//数据统计
			StatService.onEvent(this, "HomeClick", "点击快速提问");
			startActivity(new Intent(HomeindexActivity.this,
					AskQuestionActivity.class));
		break;
		case R.id.homeindex_meinv_ll: //点击美女

			//数据统计
			StatService.onEvent(this, "HomeClick", "点击美女");
			startActivity(new Intent(this,IndexBeautyActivity.class));
		break;
		case R.id.homeindex_duanzi_ll://点击内涵段子
			//数据统计
			StatService.onEvent(this, "HomeClick", "点击内涵段子");
			startActivity(new Intent(this,JokeListActivity.class));
			break;
		case R.id.homeindex_jianshen_ll://点击健美健身
			//数据统计
			StatService.onEvent(this, "HomeClick", "点击健美健身");
			startActivity(new Intent(this,BodybuildingActivity.class));
			break;
		default:
			break;
		}
	}
	//search 
	public void click_search(View v){
		startActivity(new Intent(this,SearchActivity.class));
	}

	//双击退出
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every back press goes to DoubleBackExit and is consumed, so this method never closes the
		// page itself.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			doubleBackExit.handleBackPress();
			return true;
		}
		return super.onKeyDown(keyCode, event);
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
