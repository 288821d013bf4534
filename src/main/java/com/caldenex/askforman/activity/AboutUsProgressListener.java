/*
 * Drives the about screen's progress bar from load progress and removes the bar from layout once
 * progress reaches exactly 100.
 */
package com.caldenex.askforman.activity;

import android.view.View;

import com.caldenex.asklib.util.ProgressListener;

final class AboutUsProgressListener implements ProgressListener {

    final AboutUs aboutUs;

    AboutUsProgressListener(AboutUs preferenceActivity) {
        aboutUs = preferenceActivity;
    }

    @Override
    public final void onProgress(int progress) {
        aboutUs.progressBar.setProgress(progress);
        if (progress == 100) aboutUs.progressBar.setVisibility(View.GONE);

    }
}
