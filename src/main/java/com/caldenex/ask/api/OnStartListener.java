package com.caldenex.ask.api;

/**
 * 开始下载时触发的Listener.
 * 
 * 
 */
public interface OnStartListener {

}
