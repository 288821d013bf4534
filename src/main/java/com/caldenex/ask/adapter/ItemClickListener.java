package com.caldenex.ask.adapter;

import android.view.View;

/**
 * Click handler for a BeautyListAdapter row header.
 */
final class ItemClickListener
	 implements android.view.View.OnClickListener
{

    final BeautyListAdapter adapter;
    final int position;

    ItemClickListener(BeautyListAdapter beautylistadapter, int i)
    {
        adapter = beautylistadapter;
        position = i;
    }

    /**
     * Forwards the position fixed when the row was built to the adapter's PositionListener.
     * setListener must have been called before any click.
     */
    public final void onClick(View view)
    {
    	String s = position + "";
    	adapter.listener.select(position);
    }
	
}
