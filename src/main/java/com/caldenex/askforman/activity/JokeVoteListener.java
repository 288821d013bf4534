/*
 * Applies a vote to the joke at a position. like raises its up count and hate raises its down
 * count, each logging its own event. Both flags may apply, and the adapter is refreshed on every
 * call.
 */
package com.caldenex.askforman.activity;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.adapter.VoteListener;

final class JokeVoteListener implements VoteListener{
	final JokeListActivity activity;

	JokeVoteListener(JokeListActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final void vote(boolean like, boolean hate, int position) {
		if (like) {
			activity.jokeDataModel.incrementUp(position);
			StatService.onEvent(activity, "joke", "顶");
		}
		if (hate) {
			activity.jokeDataModel.incrementDown(position);
			StatService.onEvent(activity, "joke", "踩");
		}
		activity.jokeAdapter.notifyDataSetChanged();
	}

}
