/*
 * Adapts MyListView's refresh callback to NewsListController.reload, which checks connectivity
 * before starting a refreshing load.
 */
package com.caldenex.newslibforman.ui;

final class RefreshListener 
    implements com.caldenex.newslibforman.view.RefreshListener {
    final NewsListController controller;
    
    RefreshListener(NewsListController controller) {
        this.controller = controller;
    }

    @Override
    public final void onRefresh() {
        this.controller.reload();
    }
}
