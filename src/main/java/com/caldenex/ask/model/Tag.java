/*
 * Holds one label string, which starts empty.
 */
package com.caldenex.ask.model;

public final class Tag {

	String label = "";

	public final String getLabel() {
		return label;
	}

	public final void setLabel(String newLabel) {
		label = newLabel;
	}
}
