/*
 * Shows a swipeable guide over the pages of a CustomScrollLayout. A horizontal fling longer than
 * the threshold moves one page, and a leftward fling on the last page opens HomeTabActivity and
 * closes the guide. The "first" intent extra decides whether the back key also opens
 * HomeTabActivity.
 */
package com.caldenex.askforman.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.view.CustomScrollLayout;
import com.caldenex.ask.view.CustomScrollLayout.OnViewChangeListener;
import com.caldenex.askforman.R;

public class Guidance extends Activity implements OnGestureListener,
		OnViewChangeListener {

	private GestureDetector gestureDetector;

	private CustomScrollLayout scrollLayout;

	private int currentScreen;
	private int lastScreen;
	private int pageCount;
	/**
	 * Minimum horizontal fling distance, in pixels, before the page changes.
	 */
	private final int swipeThreshold = 60;

	boolean firstLaunch = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guidance);
		Bundle bundle = this.getIntent().getExtras();
		// When true, back opens HomeTabActivity instead of just closing the guide.
		firstLaunch = bundle.getBoolean("first", false);
		gestureDetector = new GestureDetector(this);
		currentScreen = 0;
		lastScreen = 0;
		scrollLayout = (CustomScrollLayout) findViewById(R.id.main_scroll_layout);
		// The page count comes from the layout's child views, so adding a page in the layout needs
		// no code change.
		pageCount = scrollLayout.getChildCount();
		View mButton = findViewById(R.id.guide_in_btn);
		mButton.setOnClickListener(new GuidanceClickListener(this));
		currentScreen = 0;
		scrollLayout.setOnViewChangeListener(this);

	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// The distance is end x minus start x. A rightward fling (positive) goes back one page
		// unless already on page 0. A leftward fling moves forward, or on the last page leaves the
		// guide. For example, with 3 pages, a leftward fling of 80 px on page 2 opens
		// HomeTabActivity.
		float dis = e2.getX() - e1.getX();
		if (Math.abs(dis) > swipeThreshold) {
			if (dis > 0) {
				if (currentScreen != 0) {
					currentScreen--;
				}
			} else {
				if (currentScreen == pageCount - 1) {
					startActivity(new Intent(this, HomeTabActivity.class));
					finish();
				} else {
					currentScreen++;
				}
			}
			scrollLayout.snapToScreen(currentScreen);
		}

		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {

		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(gestureDetector != null){
			return gestureDetector.onTouchEvent(event);	
		}else{
			return false;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Requiring repeat count 0 stops a held key from acting more than once.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (this.firstLaunch) {
				startActivity(new Intent(Guidance.this, HomeTabActivity.class));
			}
			Guidance.this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChange() {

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
