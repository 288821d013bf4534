/*
 * Empty interface with no methods; ScrollableTabView keeps one in its listener field.
 */
package com.caldenex.viewpager.view;

public interface TabListener {
}
