/*
 * Mutable holder for a record with a type, timestamp, name and note. The type defaults to 1, and
 * name and note are null until set.
 */
package com.caldenex.ask.model;

public final class Record {

	private int type = 1;
	/**
	 * Stored as a long, with no unit fixed by this class.
	 */
	private long time;
	private String name;
	private String note;

	public final int getType() {
		return type;
	}

	public final void setType(int value) {
		type = value;
	}

	public final void setTime(long value) {
		time = value;
	}

	public final void setName(String value) {
		name = value;
	}

	public final long getTime() {
		return time;
	}

	public final void setNote(String value) {
		note = value;
	}

	public final String getName() {
		return name;
	}

	public final String getNote() {
		return note;
	}
}
