/*
 * Runnable that clears its BackPressHandler's exitPending flag, so the next back press prompts
 * again.
 */
package com.caldenex.expertlib.util;

final class ResetBackPressTask implements Runnable {
	final BackPressHandler owner;
	ResetBackPressTask(BackPressHandler backpresshandler)
	{
		owner = backpresshandler;
	}
	public final void run() {
		owner.exitPending = 0;
	}

}
