/*
 * Forwards MyListView's refresh callback to SecondNewsListController.reload, which checks
 * connectivity before starting a refreshing SecondNewsLoadTask.
 */
package com.caldenex.newslibforman.ui;

final class SecondRefreshListener 
    implements com.caldenex.newslibforman.view.RefreshListener {
    final SecondNewsListController controller;
    
    SecondRefreshListener(SecondNewsListController controller) {
        this.controller = controller;
    }

    @Override
    public final void onRefresh() {
        this.controller.reload();
    }
}
