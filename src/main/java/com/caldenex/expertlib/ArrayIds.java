/*
 * Re-exports the library's hospitalLevels array resource id under a plain name.
 */
package com.caldenex.expertlib;

public final class ArrayIds {
	public static final int hospitalLevels = R.array.hospitalLevels;
}
