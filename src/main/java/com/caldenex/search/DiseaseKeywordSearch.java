/*
 * Builds a disease keyword search on SearchRequestAlt. It adds the keyword, page and a fixed size
 * of 10 as parameters, then runs one fetch. It differs from ExpertKeywordSearch only in its base
 * class and page size.
 */
package com.caldenex.search;

import android.content.Context;

import java.net.URLEncoder;

public class DiseaseKeywordSearch extends SearchRequestAlt {

    static String pageSize = "10";

    public DiseaseKeywordSearch(Context context) {
        super(context);
    }

    /**
     * The keyword is URL-encoded because buildUrl appends values raw. Pages hold 10 results.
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
