/*
 * Receives the two path segments WebNavigationClient takes from xywy scheme links.
 */
package com.caldenex.newslibforman.ui;

public interface UrlListener {
    public void onUrlRequested(String url, String originUrl);
}
