/*
 * Callback that WebProgressClient fires once page progress reaches 100.
 */
package com.caldenex.newslibforman.ui;

public interface PageFinishListener {
    public void onPageFinished();
}
