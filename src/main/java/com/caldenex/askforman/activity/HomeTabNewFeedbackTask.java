package com.caldenex.askforman.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.caldenex.ask.data.CountTask;

final class HomeTabNewFeedbackTask extends AsyncTask {
    CountTask helper;
    private boolean hasFeedback;
    final HomeTabActivity activity;

    private HomeTabNewFeedbackTask(HomeTabActivity activity) {
        this.activity = activity;
        helper = new CountTask(this.activity);
    }

    HomeTabNewFeedbackTask(HomeTabActivity activity, byte i) {
        this(activity);
    }

    protected final void onPreExecute() {
    }

    protected final Object doInBackground(Object[] params) {
        hasFeedback = helper.load();
        return null;
    }

    protected final void onProgressUpdate(Object[] values) {
    }

    /**
     * Only ever sets the hasNew flag in the "FeedBack" preferences and never clears it. The flag
     * is set only when the load succeeded and getReplyCount() is above zero.
     */
    protected final void onPostExecute(Object result) {
        if (hasFeedback && helper.getReplyCount() > 0) {
            SharedPreferences m_sp = this.activity.getSharedPreferences("FeedBack",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = m_sp.edit();
            editor.putBoolean("hasNew", true);
            editor.commit();
        }
    }
}
