/*
 * Request with action get_docdetail, sent to the questionApiUrl resource; it adds no parameters
 * itself, and getBaseUrl is final.
 */
package com.caldenex.asklib.api;

import android.content.Context;

import com.caldenex.android.net.ApiRequest;
import com.caldenex.asklib.AppResources;

public class DocDetailRequest extends ApiRequest {
	private Context context;
    public DocDetailRequest(Context context) {
        super(context);
        this.context = context;
        setAction("get_docdetail");
    }

    @Override
    public final String getBaseUrl() {
        return context.getString(AppResources.questionApiUrl);
    }

}
