/*
 * Issues GET requests to a base URL read once from a string resource, with the parameters appended
 * as name=value pairs joined by "&". fetchAndReset sends and then clears them, so each request
 * starts with an empty list.
 */
package com.caldenex.search;

import android.content.Context;

import com.caldenex.android.net.HttpRequest;

public class SearchRequestAlt extends HttpRequest {

    private Context context;
    private String baseUrl3 = null;

    public SearchRequestAlt(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * No separator goes between the base and the first pair, and values are not encoded: params
     * a=1 and b=2 give base + "a=1&b=2".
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

        if (baseUrl3 == null) {
            baseUrl3 = context.getString(2131296829);
        }

        return baseUrl3;
    }

}
