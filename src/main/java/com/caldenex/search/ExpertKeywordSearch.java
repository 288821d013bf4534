/*
 * Builds an expert keyword search on SearchRequestBase. It adds the keyword, page and a fixed size
 * of 20 as parameters, then runs one fetch. It differs from DiseaseKeywordSearch only in its base
 * class and page size.
 */
package com.caldenex.search;

import android.content.Context;

import java.net.URLEncoder;

public class ExpertKeywordSearch extends SearchRequestBase {

    static String pageSize = "20";

    public ExpertKeywordSearch(Context context) {
        super(context);
    }

    /**
     * The keyword is URL-encoded because buildUrl appends values raw. Pages hold 20 results.
     */
    public final boolean searchKeyword(String keyword, long page) {
        // The one-argument encode uses the platform default charset.
        addParam("keyword", URLEncoder.encode(keyword));
        addParam("useMem", "false");
        addParam("page", String.valueOf(page));
        addParam("num", pageSize);
        // All four parameters are added before the single fetch runs.
        return fetchAndReset();
    }
}
