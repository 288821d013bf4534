/*
 * Static holder of a single int resource id constant, with no behavior.
 */
package com.caldenex.newslibforman;

public final class DimenIds {
	public static final int dimenNewsHeight = 2131165251;
}
