/*
 * Passes the four values in frame, in order, to setFrame on the owning ImageBoundsTask's
 * imageView; each entry is unboxed, so frame needs at least four non-null entries.
 */
package com.caldenex.ask.view;

//FrameUpdater类实现了Runnable接口
final class FrameUpdater implements Runnable {
	final Integer[] frame;
	final ImageBoundsTask owner;

	FrameUpdater(ImageBoundsTask task, Integer[] frame) {
		owner = task;
		this.frame = frame;
	}

	@Override
	public final void run() {
		owner.imageView.setFrame(frame[0], frame[1], frame[2], frame[3]);
	}
}
