/*
 * Pages through expert search results for a keyword. searchExperts stores the keyword and fetches
 * the page in currentPage, and loadNextPage fetches the page after it. Both return the raw reply
 * object, which the caller passes to parseExperts to update the page counters and append CityInfo
 * entries. The index getters then read those entries back, returning 0 or an empty string for an
 * index out of range.
 */
package com.caldenex.doc.expert;

import android.content.Context;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.search.DiseaseKeywordSearch;
import com.caldenex.expertlib.ill.data.CityInfo;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ExpertSearchAlt extends DiseaseKeywordSearch {

    protected long currentPage = 1L;
    /**
     * -1 marks the total as unknown until a reply is parsed; loadNextPage then requests without a
     * bound, while isLastPage reports true since 1 >= -1.
     */
    protected long totalPages = -1L;
    public List<CityInfo> experts = new LinkedList<CityInfo>();
    /**
     * Kept by searchExperts so that loadNextPage repeats the same query.
     */
    String keyword = "";


    public ExpertSearchAlt(Context context) {
        super(context);

        totalPages = -1L;
        currentPage = 1L;
    }

    public final long getExpertId(int n) {

        if (n < 0 || n >= experts.size()) {
            return 0;
        }

        return experts.get(n).getId();
    }

    public final boolean isLastPage() {
        String debugInfo = "mTotalPages-" + totalPages + "-mCurrentPage" + currentPage;

        return currentPage >= totalPages;
    }

    /**
     * The counters are overwritten from "pagenum" and "total" before the list is checked, even
     * when the list is missing; a missing or non-numeric pagenum, total or item id makes
     * Long.parseLong throw NumberFormatException, which is not caught here. With isRefresh the old
     * entries are dropped first, otherwise the page is appended.
     */
    public final boolean parseExperts(JSONObject data, boolean isRefresh) {
        boolean ret = false;

        if (isRefresh) {
            experts.clear();
        }

        String totalPagesString = data.optString("total");
        currentPage = Long.parseLong(data.optString("pagenum"));

        totalPages = Long.parseLong(totalPagesString);
        JSONArray list = data.optJSONArray("list");
        if (list == null) {
            ret = false;
            setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
        } else {
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);

                if (item != null) {
                    String id = item.optString("id");
                    String eid = item.optString("eid");
                    String name = item.optString("name");
                    String summary = item.optString("summary");

                    // CityInfo fields hold other data here: province holds the summary and pinyin
                    // holds eid, and the getters below read them back from there.
                    CityInfo expert = new CityInfo();
                    expert.setId(Long.parseLong(id));
                    expert.setProvince(summary);
                    expert.setName(name);
                    expert.setPinyin(eid);

                    experts.add(expert);
                }
            }

            ret = true;
        }

        return ret;
    }

    public final String getExpertName(int n) {

        if (n < 0 || n >= experts.size()) {
            return "";
        }

        return experts.get(n).getName();
    }

    /**
     * Example: currentPage 2 and totalPages 3 request page 3 and move currentPage to 3 on success;
     * the next call computes 4 > 3 and returns null without a request. A failed or malformed reply
     * returns null and leaves currentPage unchanged.
     */
    public final JSONObject loadNextPage() {
        JSONObject ret = null;
        long nextPage = currentPage + 1;

        if (totalPages <= 0 || nextPage <= totalPages) {
            boolean status = searchKeyword(keyword, nextPage);

            if (status) {
                Object data = getData();

                // Exact class match, so only a plain JSONObject reply is accepted.
                if (data != null && data.getClass().equals(JSONObject.class)) {
                    ret = (JSONObject) data;
                } else {
                    setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
                    return null;
                }
            }

            if (status) {
                currentPage = nextPage;
            } else {
                ret = null;
            }
        }

        return ret;
    }

    public final String getExpertEid(int n) {

        if (n < 0 || n >= experts.size()) {
            return "";
        }

        return experts.get(n).getPinyin();
    }

    /**
     * Queries the page in currentPage, which is 1 only until a parse or next-page call changes it.
     */
    public final JSONObject searchExperts(String keyword) {
        JSONObject result = null;

        this.keyword = keyword;

        boolean status = searchKeyword(keyword, currentPage);

        if (status) {
            Object data = getData();

            if (data != null && data.getClass().equals(JSONObject.class)) {
                result = (JSONObject) data;
            } else {
                setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
                return null;
            }
        }

        return result;
    }

    public final String getExpertSummary(int n) {

        if (n < 0 || n >= experts.size()) {
            return "";
        }

        return experts.get(n).getProvince();
    }

    public final int getExpertCount() {
        return experts.size();
    }

}
