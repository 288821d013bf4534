/*
 * Single-method callback that SlidingView calls after some released drags, such as one settling
 * onto the right menu.
 */
package com.caldenex.expertlib.slidingmenu.lib;

public interface OpenListener {
	public void onOpen();
}
