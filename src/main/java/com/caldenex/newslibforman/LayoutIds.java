/*
 * Static holder of two int layout id constants, with no behavior.
 */
package com.caldenex.newslibforman;

public final class LayoutIds 
{
	public static final int layoutNewsItem = 2130968598;

	public static final int layoutNewsItemAlt = 2130968599;
}
