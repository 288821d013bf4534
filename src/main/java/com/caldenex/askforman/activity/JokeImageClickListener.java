/*
 * Called with a joke image's URL. It shows that image in the activity's popup, anchored to
 * emptyLayout, and logs a "joke" statistics event.
 */
package com.caldenex.askforman.activity;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.adapter.StringListener;

final class JokeImageClickListener implements StringListener{
	final JokeListActivity activity;

	JokeImageClickListener(JokeListActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final void accept(String url) {
		activity.showImagePopup(activity.emptyLayout,url);		
		StatService.onEvent(activity, "joke", "点图片");
	}

}
