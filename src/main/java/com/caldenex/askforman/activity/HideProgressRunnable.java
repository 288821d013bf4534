/*
 * When run, hides AskQuestionActivity's titleText with GONE, so it also gives up its layout space.
 */
package com.caldenex.askforman.activity;

import android.view.View;

final class HideProgressRunnable implements Runnable {

    final AskQuestionActivity activity;

    HideProgressRunnable(AskQuestionActivity askQuestionActivity) {
        activity = askQuestionActivity;
    }

    @Override
    public final void run() {
        activity.titleText.setVisibility(View.GONE);
    }
}
