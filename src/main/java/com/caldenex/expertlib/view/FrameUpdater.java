/*
 * Applies one animation step: when run, it moves the owning task's image view to the four stored
 * bounds, taken in left, top, right, bottom order.
 */
package com.caldenex.expertlib.view;

final class FrameUpdater implements Runnable {
    final FrameAnimTask owner;
    final Integer[] bounds;

    FrameUpdater(FrameAnimTask ownertask, Integer[] bounds) {
        this.owner = ownertask;
        this.bounds = bounds;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.imageView.setFrame(this.bounds[0], this.bounds[1], this.bounds[2], this.bounds[3]);
    }
}
