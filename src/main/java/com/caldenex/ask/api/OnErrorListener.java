package com.caldenex.ask.api;

/**
 * 下载发生错误时触发的Listener.
 * 
 * 
 */
public interface OnErrorListener {

}
