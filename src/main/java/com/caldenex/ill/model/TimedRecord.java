package com.caldenex.ill.model;

import com.caldenex.asklib.item.AskItem;

/**
 * AskItem plus a timestamp whose unit is whatever the caller supplies.
 */
public final class TimedRecord extends AskItem {
	private long timestamp;

	public final long getTimestamp() {
		return timestamp;
	}

	public final void setTimestamp(long l) {
		timestamp = l;
	}
}
