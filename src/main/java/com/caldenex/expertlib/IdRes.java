/*
 * Re-exports the view id of the hospital name text under a plain name.
 */
package com.caldenex.expertlib;

public final class IdRes {
	public static final int hospitalNameText = R.id.hospitalNameText;
}
