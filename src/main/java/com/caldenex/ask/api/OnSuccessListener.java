package com.caldenex.ask.api;

/**
 * 下载完成时触发的Listener.
 * 
 * 
 */
public interface OnSuccessListener {

}
