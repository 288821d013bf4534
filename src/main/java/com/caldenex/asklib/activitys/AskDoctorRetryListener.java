/*
 * Handles a tap on the retry control of the ask doctor page, checking connectivity before doing
 * anything. With a connection it disables askFreeLayout and starts a fresh
 * AskDoctorDetailLoadTask, whose onPostExecute re-enables it. Without a connection it shows a
 * centred network-unavailable toast, keeps the ask-free layout visible and hides the hint layout.
 */
package com.caldenex.asklib.activitys;

import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.caldenex.android.net.NetworkChecker;
import com.caldenex.asklib.AppResources;

/**
 * Listener for when clicked retry buttons of ask doctor's page.
 */
final class AskDoctorRetryListener implements OnClickListener {

	final AskDoctorDetailActivity activity;

	AskDoctorRetryListener(AskDoctorDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// 检查网络
		NetworkChecker nc = new NetworkChecker(activity);
		if(nc.isConnected()){
			// 有网络连接
			activity.askFreeLayout.setEnabled(false);
			AskDoctorDetailLoadTask task = new AskDoctorDetailLoadTask(activity);
			task.execute(new String[]{""});
		} else {
			// 网络阻断提示
			Toast info = Toast.makeText(activity.getApplicationContext(),
					activity.getString(AppResources.networkUnavailable),
					Toast.LENGTH_SHORT);
			info.setGravity(Gravity.CENTER, 0, 0);
			info.show();
			activity.askFreeLayout.setVisibility(View.VISIBLE);
			activity.hintLayout.setVisibility(View.GONE);
		}
	}

}
