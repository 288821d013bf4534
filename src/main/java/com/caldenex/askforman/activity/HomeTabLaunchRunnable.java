/*
 * When run, opens HomeTabActivity with no extras and finishes Splash, so back does not return to
 * it.
 */
package com.caldenex.askforman.activity;

import android.content.Intent;

final class HomeTabLaunchRunnable implements Runnable {

    final Splash activity;

    HomeTabLaunchRunnable(Splash splash) {
        activity = splash;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(activity, com.caldenex.askforman.activity.HomeTabActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
