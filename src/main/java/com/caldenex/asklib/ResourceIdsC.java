/*
 * Holds one fixed int constant, assigned once in a static initializer.
 */
package com.caldenex.asklib;

public final class ResourceIdsC {
	public static final int value;

	static {
		value = 2131165251;
	}
}
