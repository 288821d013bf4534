/*
 * Receives share results through three overloads of a(). The no-argument one posts an onCancel
 * message. The error one posts the error's three fields formatted as code, msg and detail. The
 * JSON one dismisses the loading dialog and reads ret: 0 posts the success toast and finishes the
 * activity, and any other value posts the failure toast.
 */
package com.caldenex.askforman.activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
* 腾讯分享结果监听
*/

final class TencentShareListener implements com.tencent.tauth.c {
    final CaringFriendsActivity activity;

    TencentShareListener(CaringFriendsActivity caringFriendsActivity, byte unused) {
        this(caringFriendsActivity);
    }

    private TencentShareListener(CaringFriendsActivity caringFriendsActivity) {
        activity = caringFriendsActivity;
    }

    @Override
    public final void a() {
        CaringFriendsActivity.postMessage(activity, "onCancel", "");
    }

    @Override
    public final void a(com.tencent.tauth.f uiError) {
        CaringFriendsActivity.postMessage(activity, "onError:", (new StringBuilder("code:")).append(uiError.a)
                .append(", msg:").append(uiError.b).append(", detail:").append(uiError.c)
                .toString());
    }

    @Override
    public final void a(JSONObject response) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        try {
            // getInt throws JSONException when ret is missing or not a number. The catch only
            // logs, so no toast appears and the activity stays open.
            int ret = response.getInt("ret");
            if (0 == ret) {
                // The toast is posted to the handler, while finish is called directly afterwards.
                activity.handler.post(new ShareSuccessToast(this));
                activity.finish();
            } else {
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }
                activity.handler.post(new ShareFailureToast(this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
