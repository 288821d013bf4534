package com.caldenex.ask.adapter;

/**
 * Single-method callback that receives one int value from its caller.
 */
public interface IndexListener
{

    public abstract void accept(int i);
}
