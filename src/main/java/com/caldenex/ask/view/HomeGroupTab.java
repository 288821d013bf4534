/*
 * Hosts HomeindexActivity inside an ActivityGroup. On every resume it restarts that activity under
 * the id "FirstActivity" and shows its window's decor view as the group's content. The static
 * instance, set in onCreate, is used to reach the local activity manager, and back presses are
 * forwarded to whichever embedded activity is current.
 */
package com.caldenex.ask.view;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.caldenex.askforman.activity.HomeindexActivity;

public class HomeGroupTab extends ActivityGroup
{
	public static ActivityGroup instance;

	@Override
	public void onBackPressed()
	{
		instance.getLocalActivityManager().getCurrentActivity()
				.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		instance = this;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		Intent i = new Intent(this, HomeindexActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Window w = instance.getLocalActivityManager().startActivity(
				"FirstActivity", i);
		View view = w.getDecorView();
		instance.setContentView(view);
	}

}
