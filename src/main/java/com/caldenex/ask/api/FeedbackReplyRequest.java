/*
 * Fetches one page of feedback replies for the current user. requestPage collects the paging
 * parameters, signs them and runs the request through BaseRequest against a fixed base URL.
 */
package com.caldenex.ask.api;

import android.content.Context;

import com.caldenex.android.net.DeviceInfo;
import com.caldenex.android.net.UserSession;
import com.caldenex.askforman.app.MyApplication;

public class FeedbackReplyRequest extends BaseRequest {

    private Context context ;
    /**
     * Fixed page size, sent as psize and also folded into the signature.
     */
    String pageSize = "10";

    public FeedbackReplyRequest(Context context) {
        super(context) ;
        this.context = context ;
        setAction("FeedbackReply") ;
    }
    
    /**
     * Returns exactly what executeRequest reports, so parameter or signature problems show up only
     * as a false result.
     */
    public final boolean requestPage(long page) {
        String deviceId;
        // A failure while reading the device id is swallowed and treated like a missing id, so the
        // preference fallback below still runs.
        try {
            deviceId = new DeviceInfo(context).getDeviceId();
        } catch (Exception e) {
            deviceId = "";
            e.printStackTrace();
        }
        // A null or empty id falls back to the value stored under "deviceid" in private shared
        // preferences, which defaults to an empty string.
        if (deviceId == null || deviceId.equals("")) {
            deviceId = MyApplication.getInstance().getSharedPreferences("ExpertPlus",Context.MODE_PRIVATE).getString("deviceid", "");
        }
        
        String userId = String.valueOf(UserSession.getUserId());
        addParam("devid", userId);
        addParam("page", String.valueOf(page));
        addParam("psize", pageSize);
        String source = "6";
        addParam("source", source) ;
        // Signs user id, source, page and page size concatenated in that order; e.g. user 42 on
        // page 3 signs "42" + "6" + "3" + "10" = "426310".
        addSignature(userId + source + page + pageSize);
        return executeRequest();
    }
    
    @Override
    public final String getBaseUrl() {
        return "http://wadmin.healthapp.example/api/reply_feedback_new.php?" ;
    }
}
