package com.caldenex.ask.adapter;

/**
 * Callback that receives two boolean flags and an int position.
 */
public interface VoteListener
{

    public abstract void vote(boolean flag, boolean flag1, int i);
}
