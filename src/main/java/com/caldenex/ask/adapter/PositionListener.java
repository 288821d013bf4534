package com.caldenex.ask.adapter;

/**
 * Callback that receives the row position chosen in BeautyListAdapter, delivered through
 * ItemClickListener.
 */
public interface PositionListener
{

    public abstract void select(int i);
}
