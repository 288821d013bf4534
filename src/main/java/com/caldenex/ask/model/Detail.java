/*
 * Mutable holder for a detail entry. The id defaults to 0 and the title and body to empty strings,
 * so the getters do not return null before the setters run.
 */
package com.caldenex.ask.model;

public final class Detail {

	private int id = 0;
	private String title = "";
	private String body = "";

	public final int getId() {
		return id;
	}

	public final void setTitle(String value) {
		title = value;
	}

	public final void setId(int value) {
		id = value;
	}

	public final String getTitle() {
		return title;
	}

	public final void setBody(String value) {
		body = value;
	}

	public final String getBody() {
		return body;
	}
}
