/*
 * Retry handler for the doctor detail screen: with no network it shows a centered short toast and
 * keeps the empty layout visible over the content; with a network it starts DoctorDetailLoadTask
 * for the activity's docId.
 */
package com.caldenex.expertlib.activitys;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.caldenex.android.net.NetworkChecker;
import com.caldenex.expertlib.StringRes;

final class ConsultDetailLoadClickListener implements android.view.View.OnClickListener {
	final ConsultDoctorDetailActivity activity;

	ConsultDetailLoadClickListener(ConsultDoctorDetailActivity consultdoctordetailactivity) {
		activity = consultdoctordetailactivity;
	}

	@Override
	public final void onClick(View view) {
		NetworkChecker networkchecker = new NetworkChecker(activity);
		if (!networkchecker.isConnected()) {
			Toast toast = Toast.makeText(activity.getApplicationContext(), activity.getString(StringRes.networkUnavailable), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			activity.emptyLayout.setVisibility(View.VISIBLE);
			activity.contentLayout.setVisibility(View.GONE);
			return;
		} else {
			// Disabled here and re-enabled by DoctorDetailLoadTask.onPostExecute, which blocks
			// repeat taps while a load runs.
			activity.emptyLayout.setEnabled(false);
			(new DoctorDetailLoadTask(activity, activity.docId)).execute(new String[] {
				""
			});
			return;
		}
	}
}
