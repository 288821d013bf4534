/*
 * Claims a plus ticket: requestTicket sends the plus id, signed with addSignature, and stores the
 * reply's status, which the getters turn into a code or one of four messages. The status stays -1
 * until a JSON object reply is read.
 */
package com.caldenex.doc.expert;

import android.content.Context;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.doc.request.DocBaseRequest;

import org.json.JSONObject;

public final class PlusTicketRequest extends DocBaseRequest {


    private String plusId = "";
    private int status = -1;
    private String[] statusMessages = { "已领取成功，请耐心等候短信通知",
                                       "请在就诊前一天16点之前领取预约凭证", "您已错过领取预约凭证时间",
                                       "您已领取过加号,请查收短信" };

    public PlusTicketRequest(Context context, String plusId) {
        super(context);

        this.plusId = plusId;
    }

    public final boolean requestTicket() {

        boolean result = false;

        addParam("plusid", plusId); //加号ID

        addSignature(plusId);

        boolean sent = send();

        if (sent) {
            Object data = getData();
            if (data.getClass().equals(JSONObject.class)) {
                JSONObject dataObject = (JSONObject) data;

                // the status indexes statusMessages
                status = dataObject.optInt("status");
                // Only codes 0 to 3 count as success; any other code is still stored, but the
                // getters then report -1 and an empty message. A status missing from the reply
                // reads as 0 through optInt.
                result = status == 1 || status == 2 || status == 0
                        || status == 3;
            } else {
                setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
            }
        }
        return result;
    }

    public final String getStatusMessage() {

        if (status < 0 || status >= 4) {
            return "";
        }

        return statusMessages[status];
    }

    public final int getStatus() {

        if (status < 0 || status >= 4) {
            return -1;
        }

        return status;
    }

}
