package com.caldenex.asklib.item;

public final class ReplyState extends AskItem {

	public final long getLastTime() {
		return mLastTime;
	}
	public final void setLastTime(long last_time) {
		this.mLastTime = last_time;
	}
	public final void setPending(boolean pending) {
		this.mPending = pending;
	}
	public final boolean getPending() {
		return this.mPending;
	}
	private long mLastTime = 0;
	private boolean mPending = false;
}
