package com.caldenex.ask.api;

/**
 * 下载过程中触发的Listener.
 * 
 * 
 */
public interface OnProgressListener {

}
