/*
 * Callback that MyListView calls when the user releases a pull past the refresh threshold.
 */
package com.caldenex.newslibforman.view;

public interface RefreshListener {
    void onRefresh();
}
