package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f;
import com.caldenex.ask.data.JokeList;

/**
 * Adapter over a JokeList; rows show content, an optional image, and vote and comment buttons. The
 * three listener fields stay null until their setters are called.
 */
public final class JokeAdapter extends BaseAdapter {
	Context context;
	JokeList dataSource;

	d_2 displayOptions;

	protected f imageLoader;
	com.a.a.b.a.d imageListener = new PlainImageTracker();

	StringListener replyListener;
	IndexListener voteListener;
	VoteListener loadListener;

	public JokeAdapter(Context context, JokeList dataSource) {
		this.context = context;
		this.dataSource = dataSource;
		imageLoader = f.a();
		displayOptions = new e_2()
				.a(0x7f020139)
				.b(0x7f020139).c(0x7f020139)
				.a().b().a(new com.a.a.b.c.d()).c();
	}

	// Shows the view and lets it float 100px upward once
	static void showFloatAnimation(JokeAdapter adapter, View view) {
		// Made visible (0) first, so the float is seen even if the view was hidden.
		view.setVisibility(0);
		// Moves from its place to 100 px up over 1000 ms; with fill-after off, the view returns to
		// its place when the animation ends.
		Animation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, -100.0F);
		animation.setRepeatCount(0);
		animation.setDuration(1000L);
		animation.setFillAfter(false);
		animation.setAnimationListener(new HideOnAnimationEndListener(adapter, view));
		view.startAnimation(animation);
	}

	public void setReplyListener(StringListener aListener) {
		replyListener = aListener;
	}

	public void setVoteListener(IndexListener aListener) {
		voteListener = aListener;
	}

	public void setLoadListener(VoteListener aListener) {
		loadListener = aListener;
	}

	@Override
	public int getCount() {
		return dataSource.getCount();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JokeAdapter$JokeView newView;
		if (convertView == null) {
			newView = new JokeAdapter$JokeView(this, context);
		} else {
			newView = (JokeAdapter$JokeView) convertView;
		}
		// Every field is passed on each call, and bind resets button state and listeners, so a
		// reused row shows only this position.
		newView.bind(dataSource.getContent(position), dataSource.getImageUrl(position),
				dataSource.getId(position), dataSource.getUpNum(position), dataSource.getDownNum(position),
				dataSource.getShareNum(position), position, dataSource.isUp(position), dataSource.isDown(position));
		return newView;
	}

}
