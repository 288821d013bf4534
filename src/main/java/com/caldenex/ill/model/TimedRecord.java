/*
 * Extends AskItem with a long timestamp and string id, photo, reply, username and job fields.
 * Username and job have setters only. The status setter forwards to the inherited setStatus.
 */
package com.caldenex.ill.model;

import com.caldenex.asklib.item.AskItem;

public final class TimedRecord extends AskItem {
	private long timestamp;
	private String id, photo, reply, username, job;

	public final void setId(String s) { id = s; }
	public final String getId() { return id; }
	/**
	 * The cast keeps only the low 32 bits, so a value outside int range wraps before reaching
	 * setStatus.
	 */
	public final void setStatusFlag(long l) { setStatus((int) l); }
	public final void setPhoto(String s) { photo = s; }
	public final String getPhoto() { return photo; }
	public final void setReply(String s) { reply = s; }
	public final String getReply() { return reply; }
	public final void setUsername(String s) { username = s; }
	public final void setJob(String s) { job = s; }

	public final long getTimestamp() {
		return timestamp;
	}

	public final void setTimestamp(long l) {
		timestamp = l;
	}
}
