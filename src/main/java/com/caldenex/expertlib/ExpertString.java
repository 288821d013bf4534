/*
 * Re-exports the expert search title string id under a plain name.
 */
package com.caldenex.expertlib;

public final class ExpertString {
	public static final int search_expert_title = R.string.search_expert_title;
}
