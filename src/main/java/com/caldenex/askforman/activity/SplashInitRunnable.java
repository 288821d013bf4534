/*
 * Runs MyApplication.initData before Splash.checkFirstRun, so the check happens after data setup.
 */
package com.caldenex.askforman.activity;

import com.caldenex.askforman.app.MyApplication;

final class SplashInitRunnable implements Runnable {

    final Splash activity;

    SplashInitRunnable(Splash splash) {
        activity = splash;
    }

    @Override
    public final void run() {
        MyApplication.initData();
        activity.checkFirstRun();
    }
}
