package com.caldenex.expertlib.doc.model;

import java.util.LinkedList;
import java.util.List;

/**
 * A titled list of entries. items is public and starts as an empty LinkedList, so callers can add
 * to it directly.
 */
public final class Catalog {
	private String title;
	private long timestamp;
	public List items = null;

	public Catalog() {
		items = new LinkedList();
	}

	/**
	 * @return the title
	 */
	public final String getTitle() {
		return title;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public final void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @param timestamp
	 *            the timestamp to set
	 */
	public final void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
