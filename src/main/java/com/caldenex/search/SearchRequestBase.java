/*
 * Builds GET requests from a base URL, loaded from a string resource on first use and then cached,
 * plus name=value parameters joined by "&". fetchAndReset runs the request and empties the
 * parameter list afterwards, whether or not it succeeded.
 */
package com.caldenex.search;

import android.content.Context;

import com.caldenex.android.net.HttpRequest;

public class SearchRequestBase extends HttpRequest {

    private String baseUrl2 = null;
    private Context context;

    public SearchRequestBase(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Pairs follow the base directly with no added separator or encoding; a single pair q=x gives
     * base + "q=x".
     */
    @Override
    public final String buildUrl() {

        String url = null;

        url = getBaseUrl();

        for (int i = 0; i < params.size(); i++) {

            if (i == 0) {
                url = url + params.get(i).getName() + "=";
                url = url + params.get(i).getValue();
            } else {
                url = url + "&" + params.get(i).getName() + "=";
                url = url + params.get(i).getValue();
            }
        }

        return url;
    }

    public final boolean fetchAndReset() {
        boolean result = false;
        result = doGet();
        params.clear();
        return result;
    }


    @Override
    public final String getBaseUrl() {
        if (baseUrl2 == null) {
            baseUrl2 = context.getString(2131296828);
        }

        return baseUrl2;
    }
}
