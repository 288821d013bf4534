/*
 * Static holder of one int view id constant, with no behavior.
 */
package com.caldenex.newslibforman;

public final class ViewIds {
	public static final int listId = 2131361804;
}
