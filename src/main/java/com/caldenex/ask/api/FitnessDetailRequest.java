/*
 * Fetches the detail of one fitness item by id with a signed GET. The base URL comes from a string
 * resource looked up through the stored context.
 */
package com.caldenex.ask.api;

import android.content.Context;

import com.caldenex.android.net.ApiRequest;

public class FitnessDetailRequest extends ApiRequest {
    
    Context context ;

    public FitnessDetailRequest(Context context) {
        super(context) ;
        this.context = context ;
        setAction("fitnessDetail") ;
    }
    
    /**
     * The id is both the only parameter and the only signed text, so the two must stay in step if
     * more parameters are added.
     */
    public final boolean requestFitnessDetail(int fitid) {
        String fitidText = String.valueOf(fitid);
        addParam("fitid", fitidText);
        addSignature(fitidText);
        return executeGet();
    }
    
    @Override
    public final String getBaseUrl() {
        return context.getString(2131296831);
    }
}
