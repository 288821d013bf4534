package com.caldenex.asklib.activitys;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.caldenex.asklib.model.AdInfo;

/**
 * Listener for clicking on ad view. <br/>
 * Dials the ad's phone number when possible. <br/>
 * Otherwise opens the ad's URL in a new browser view. <br/>
 */
final class QuestionItemClickListener implements OnClickListener {

	final QuestionDetailLoadTask loadTask;

	final AdInfo item;

	QuestionItemClickListener(QuestionDetailLoadTask loadTask,
			AdInfo item) {
		this.loadTask = loadTask;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		TelephonyManager tm = (TelephonyManager)
				loadTask.activity.getSystemService(Context.TELEPHONY_SERVICE);
		String phone = item.getPhone();

		// 判断电话状态是否正常 , 电话是否可用 , 电话是否为空
		if (tm.getSimState() == TelephonyManager.SIM_STATE_READY
				&& item.isPhoneEnabled() && !TextUtils.isEmpty(phone)) {
			// Falls back to the dialer when the activity did not handle the number
			if (!loadTask.activity.dialNumber(phone)) {
				// ACTION_DIAL only opens the dialer with the number filled in. It does not place
				// the call.
				Intent intent = new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:" + item.getPhone()));
				loadTask.activity.startActivity(intent);
			}
		} else { // 否则
			String url = item.getUrl();
			// If the URL is empty, the click does nothing.
			if (!TextUtils.isEmpty(url)) {
				Intent intent = new Intent();
				// ShowNews reads this "url" extra. No "ChannelTitle" is sent, so its title gets
				// null.
				intent.putExtra("url", url);
				intent.setClass(loadTask.activity, ShowNews.class);
				loadTask.activity.startActivity(intent);
			}
		}

	}

}
