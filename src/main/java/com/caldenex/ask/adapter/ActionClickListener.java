/*
 * Click handler for a joke row that passes its stored position to the adapter's vote listener. It
 * then starts a VoteTask on the holder's comment button with the stored kind, sending the stored
 * id as the task's only string argument.
 */
package com.caldenex.ask.adapter;

import android.view.View;

final class ActionClickListener
	 implements android.view.View.OnClickListener
{

    final int id;
    final int kind;
    final int position;
    final JokeAdapter.JokeView holder;
    
    ActionClickListener(JokeAdapter.JokeView jokeview, int i, int j, int k)
    {
        holder = jokeview;
        position = i;
        kind = j;
        id = k;
    }

    public final void onClick(View view)
    {
    	holder.adapter.voteListener.accept(position);
	VoteTask votetask = new VoteTask(holder.adapter, holder.commentButton, kind);
	String as[] = {
		String.valueOf(id)
	};
	votetask.execute(as);
	
    }


}
