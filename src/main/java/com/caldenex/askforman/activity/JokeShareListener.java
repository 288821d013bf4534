/*
 * Shares the joke at a position. It copies that joke's image URL and content into the activity's
 * share fields, logs a statistics event, and then calls share anchored to emptyLayout.
 */
package com.caldenex.askforman.activity;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.adapter.IndexListener;

final class JokeShareListener implements IndexListener{
	final JokeListActivity activity;

	JokeShareListener(JokeListActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final void accept(int position) {
		// Stored before share() so it uses this joke's image and text.
		activity.shareImageUrl = activity.jokeDataModel.getImageUrl(position);
		activity.shareText = activity.jokeDataModel.getContent(position);
		StatService.onEvent(activity, "joke", "分享");
		activity.share(activity.emptyLayout);		
	}

}
