package com.caldenex.ask.adapter;

/**
 * Single-method callback that receives one string value from its caller.
 */
public interface StringListener
{

    public abstract void accept(String s);
}
