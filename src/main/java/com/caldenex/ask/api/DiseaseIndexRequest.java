/*
 * Requests the disease index. It only supplies a fixed URL with no parameters or signature, and
 * the inherited ApiRequest machinery builds and runs the call.
 */
package com.caldenex.ask.api;

import android.content.Context;

import com.caldenex.android.net.ApiRequest;

public class DiseaseIndexRequest extends ApiRequest {

    public DiseaseIndexRequest(Context context) {
        super(context);
    }

    @Override
    public final String buildUrl() {
        return "http://wadmin.healthapp.example/api/mobile_app_new.php?act=disease3_index";
    }
}
