/*
 * Callback MyListView calls when a release past the pull threshold starts a refresh.
 */
package com.caldenex.asklib.view;

public interface RefreshListener {

    void onRefresh();

}
