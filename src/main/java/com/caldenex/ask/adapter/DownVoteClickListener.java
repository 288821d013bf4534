/*
 * Handles a click on a row's oppose button. It disables both vote buttons so only one vote goes
 * out, plays the float animation over the time view and reports the vote to the adapter's load
 * listener as (false, true, position). It then starts a ToggleFavoriteTask for the stored id,
 * passing both buttons and the kind.
 */
package com.caldenex.ask.adapter;

import android.view.View;

final class DownVoteClickListener
 implements android.view.View.OnClickListener
{

    DownVoteClickListener(JokeAdapter.JokeView jokeview, int i, int j, int k)
    {
        holder = jokeview;
        position = i;
        kind = j;
        id = k;
    }

    public final void onClick(View view)
    {
        holder.opposeButton.setEnabled(false);
        holder.supportButton.setEnabled(false);
        JokeAdapter.showFloatAnimation(holder.adapter, holder.timeView);
        holder.adapter.loadListener.vote(false, true, position);
        String as[] = {
            String.valueOf(id)
        };
        (new ToggleFavoriteTask(holder.adapter, holder.opposeButton, holder.supportButton, kind)).execute(as);
    }

    final int position;
    final int kind;
    final int id;
    final JokeAdapter.JokeView holder;

}
