/*
 * When run, opens Guidance with the boolean extra first set to true and finishes Splash, so back
 * does not return to it.
 */
package com.caldenex.askforman.activity;

import android.content.Intent;

final class GuidanceLaunchRunnable implements Runnable {

    final Splash activity;

    GuidanceLaunchRunnable(Splash splash) {
        activity = splash;
    }

    @Override
    public final void run() {
        android.content.Intent intent = new Intent(activity, com.caldenex.askforman.activity.Guidance.class);
        intent.putExtra("first", true);
        activity.startActivity(intent);
        activity.finish();
    }
}
