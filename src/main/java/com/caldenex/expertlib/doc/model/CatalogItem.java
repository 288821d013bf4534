package com.caldenex.expertlib.doc.model;

public final class CatalogItem {
	private String title;
	private long timestamp;

	/**
	 * Owning catalog, fixed at construction. Creating an item does not add it to catalog.items;
	 * the caller does that.
	 */
	final Catalog catalog;

	public CatalogItem(Catalog catalog) {
		this.catalog = catalog;
	}

	/**
	 * @return the title
	 */
	public final String getTitle() {
		return title;
	}

	/**
	 * @param timestamp
	 *            the timestamp to set
	 */
	public final void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public final void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the timestamp
	 */
	public final long getTimestamp() {
		return timestamp;
	}
}
