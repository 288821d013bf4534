/*
 * Extends AskItem with the state of a reply: its question id, reply text, time, image path and
 * deletion and pending flags. Several accessors are aliases that share one field. Some overloads
 * write into the inherited AskItem fields instead of fields of their own, so a value set through
 * one name reads back through the other.
 */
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
	// The favourite's reply text (summary), time (detail), image (photo) and status (id) each go by two names.
	public final String getQid() { return mQid; }
	public final void setQid(String qid) { mQid = qid; }
	public final String getReply() { return mReply; }
	public final void setReply(String reply) { mReply = reply; }
	public final String getSummary() { return mReply; }
	public final String getDatetime() { return mDatetime; }
	public final void setDatetime(String datetime) { mDatetime = datetime; }
	public final String getDetail() { return mDatetime; }
	/**
	 * Detail and datetime share mDatetime, so whichever setter ran last wins.
	 */
	public final void setDetail(String detail) { mDatetime = detail; }
	public final String getImagePath() { return mImagePath; }
	public final void setImagePath(String path) { mImagePath = path; }
	public final String getPhoto() { return mImagePath; }
	public final void setPhoto(String path) { mImagePath = path; }
	/**
	 * The cast keeps only the low 32 bits, so 4294967297L is stored as 1.
	 */
	public final void setStatus(long status) { setStatus((int) status); }
	/**
	 * Reads the inherited int status, so an id set through setStatus(long) beyond int range comes
	 * back truncated.
	 */
	public final long getId() { return getStatus(); }
	/**
	 * This String overload writes AskItem's date field and leaves the long create time untouched.
	 */
	public final void setCreateTime(String time) { setDate(time); }
	public final boolean isDeleted() { return mDeleted; }
	public final void setDeleted(boolean deleted) { mDeleted = deleted; }
	private String mQid, mReply, mDatetime, mImagePath;
	private boolean mDeleted = false;
	private long mLastTime = 0;
	private boolean mPending = false;
}
