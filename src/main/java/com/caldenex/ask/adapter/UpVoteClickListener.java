package com.caldenex.ask.adapter;

import android.view.View;

/**
 * Handles a click on a row's support button. It disables both vote buttons so only one vote goes
 * out, plays the float animation over the author view and reports the vote to the adapter's load
 * listener as (true, false, position). It then starts a ToggleLikeTask for the stored id, passing
 * both buttons and the kind.
 */
final class UpVoteClickListener
	 implements android.view.View.OnClickListener
{

    UpVoteClickListener(JokeAdapter.JokeView jokeview, int i, int j, int k)
    {
        holder = jokeview;
        position = i;
        kind = j;
        id = k;
    }

    public final void onClick(View view)
    {
        holder.supportButton.setEnabled(false);
        holder.opposeButton.setEnabled(false);
        JokeAdapter.showFloatAnimation(holder.adapter, holder.authorView);
        holder.adapter.loadListener.vote(true, false, position);
        String as[] = {
            String.valueOf(id)
        };
        (new ToggleLikeTask(holder.adapter, holder.supportButton, holder.opposeButton, kind)).execute(as);
    }

    final int position;
    final int kind;
    final int id;
    final JokeAdapter.JokeView holder;
	
}
