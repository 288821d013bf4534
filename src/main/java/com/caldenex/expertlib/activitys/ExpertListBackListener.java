/*
 * Handles the back control: it cancels fragment.listTask with interruption only while the task is
 * running, then finishes the host activity. listTask must not be null at click time.
 */
package com.caldenex.expertlib.activitys;

import android.os.AsyncTask;
import android.view.View;
import android.view.View.OnClickListener;

final class ExpertListBackListener implements OnClickListener {
    private ExpertListFragment fragment;

    ExpertListBackListener(ExpertListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.listTask.getStatus() == AsyncTask.Status.RUNNING) {
            fragment.listTask.cancel(true);
        }
        fragment.getActivity().finish();
    }
}
