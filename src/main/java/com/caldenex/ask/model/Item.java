/*
 * Mutable holder for a counted entry with a title and content. The count starts at 0 and the
 * strings start empty. The fields are package-private.
 */
package com.caldenex.ask.model;

public final class Item {

	int count = 0;
	String title = "";
	String content = "";

	public final int getCount() {
		return count;
	}

	public final void setCount(int newValue) {
		count = newValue;
	}

	public final void setTitle(String text) {
		title = text;
	}

	public final String getTitle() {
		return title;
	}

	public final void setContent(String value) {
		content = value;
	}

	public final String getContent() {
		return content;
	}

}
