/*
 * Single-method callback that SlidingView calls after some released drags.
 */
package com.caldenex.expertlib.slidingmenu.lib;

public interface CloseListener {
	public void onClose();
}
