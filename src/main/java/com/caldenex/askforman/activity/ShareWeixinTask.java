/*
 * Before sharing, sets the header text to a string resource. It then builds a share helper with a
 * fixed text, page link, image link and description, and shares a web page from the background
 * thread. onPostExecute does nothing, so no result reaches the screen.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;

import com.caldenex.ask.wxapi.WXShareHelper;

/**
* 分享到微信
*/

final class ShareWeixinTask extends AsyncTask {

   final CaringFriendsActivity activity;

    private ShareWeixinTask(CaringFriendsActivity caringFriendsActivity) {

        activity = caringFriendsActivity;

    }

    ShareWeixinTask(CaringFriendsActivity caringFriendsActivity, byte unused) {

        this(caringFriendsActivity);

    }

    @Override
    protected final Object doInBackground(Object params[]) {
        // The first and last text arguments are the same promotional sentence.
        new WXShareHelper(
                activity,
                "问医生·男性版\u201d关注男性健康，有数万名认证医生在线解答医学问题。推荐给你~",
                "http://m.portal.example",
                "http://static.portal.example/yima/20140521/a4ba012fac4fb43f2717e623bb1b4d5853366.png",
                "问医生·男性版\u201d关注男性健康，有数万名认证医生在线解答医学问题。推荐给你~")
                .shareWebpage();
        return null;
    }

    @Override
    protected final void onPreExecute() {
        activity.headerText.setText(2131296802);
    }

    @Override
    protected final void onPostExecute(Object result) {
    }
}
