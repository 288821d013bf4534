/*
 * Pages through expert search results for a keyword, keeping each expert as an ExpertInfo.
 * searchExperts stores the keyword and fetches the page in currentPage, and loadNextPage fetches
 * the page after it; each returns the raw reply for parseExperts, which refreshes the page
 * counters and appends one entry per list item. Index getters read the entries back and return "",
 * 0 or false for an index out of range.
 */
package com.caldenex.doc.expert;

import android.content.Context;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.search.ExpertKeywordSearch;
import com.caldenex.expertlib.doc.model.ExpertInfo;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ExpertSearchList extends ExpertKeywordSearch {

    protected long currentPage = 1L;
    /**
     * -1 marks the total as unknown until a reply is parsed, which lets loadNextPage request
     * without a bound.
     */
    protected long totalPages = -1L;
    public List<ExpertInfo> experts = new LinkedList<ExpertInfo>();
    /**
     * Kept by searchExperts so that loadNextPage repeats the same query.
     */
    String keyword = "";

    public ExpertSearchList(Context context) {
        super(context);

        totalPages = -1L;
        currentPage = 1L;
    }

    /**
     * Returns the document_id kept in the timestamp field, or 0 when out of range.
     */
    public final long getExpertId(int n) {

        if (n < 0 || n >= experts.size()) {
            return 0;
        }

        return experts.get(n).getTimestamp();
    }

    /**
     * Before any parse totalPages is -1, so page 1 already counts as the last one.
     */
    public final boolean isLastPage() {
        String debugInfo = "mTotalPages-" + totalPages + "-mCurrentPage"
                + currentPage;
        return currentPage >= totalPages;
    }

    /**
     * The counters are set from "pagenum" and "total" before the list is checked; a missing or
     * non-numeric pagenum, total or document_id makes Long.parseLong throw NumberFormatException,
     * which is not caught here. isRefresh drops the old entries first.
     */
    public final boolean parseExperts(JSONObject data, boolean isRefresh) {
        boolean result = false;

        if (isRefresh) {
            experts.clear();
        }

        String totalPagesString = data.optString("total");
        currentPage = Long.parseLong(data.optString("pagenum"));
        totalPages = Long.parseLong(totalPagesString);
        JSONArray temps = data.optJSONArray("list");
        if (temps == null) {
            result = false;
            setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
        } else {
            for (int i = 0; i < temps.length(); i++) {
                JSONObject temp = temps.optJSONObject(i);

                if (temp != null) {
                    String docId = temp.optString("document_id");
                    String name = temp.optString("name");
                    String title = temp.optString("title");
                    String teach = temp.optString("teach");
                    String hospital = temp.optString("hospital");
                    String depart = temp.optString("depart");

                    String goodat = temp.optString("goodat"); //擅长
                    // optInt yields 0 when the key is missing or not numeric, so such an expert is
                    // not marked plus.
                    int is_plus = temp.optInt("is_plus");
                    int is_ask = temp.optInt("is_ask");
                    String app_image = temp.optString("app_image");

                    ExpertInfo expertInfo = new ExpertInfo();
                    // JSON values go into ExpertInfo fields of other names: id in timestamp, title
                    // in hospital, is_plus in gender, is_ask in age, app_image in goodAt. The
                    // accessors below read those fields.
                    expertInfo.setTimestamp(Long.parseLong(docId));    //ID
                    expertInfo.setName(name); //姓名
                    expertInfo.setHospital(title);
                    // Besides the moves listed above, hospital goes into department, depart into
                    // title, goodat into specialty and teach into remark.
                    expertInfo.setDepartment(hospital);
                    expertInfo.setTitle(depart);
                    expertInfo.setSpecialty(goodat);
                    expertInfo.setGoodAt(app_image);
                    expertInfo.setGender(is_plus);  //是否加号
                    expertInfo.setAge(is_ask);
                    expertInfo.setRemark(teach);

                    experts.add(expertInfo);
                }
            }

            result = true;
        }
        return result;
    }

    public final String getExpertName(int n) {

        if (n < 0 || n >= experts.size()) {
            return "";
        }

        return experts.get(n).getName();
    }

    /**
     * Example: currentPage 4 and totalPages 5 request page 5 and set currentPage to 5 on success;
     * the next call computes 6 > 5 and returns null without a request. A failed or malformed reply
     * returns null and keeps currentPage.
     */
    public final JSONObject loadNextPage() {
        JSONObject result = null;
        long nextPage = currentPage + 1L;

        if (totalPages <= 0 || nextPage <= totalPages) {
            boolean status = searchKeyword(keyword, nextPage);
            if (status) {
                Object data = getData();
                // Exact class match, so only a plain JSONObject reply is accepted.
                if (data != null && data.getClass().equals(JSONObject.class)) {
                    result = (JSONObject) data;
                } else {
                    setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
                    return null;
                }
            }

            if (status) {
                currentPage = nextPage;
            } else {
                result = null;
            }
        }
        return result;
    }

    /**
     * Reads the hospital field, which holds the JSON title.
     */
    public final String getExpertTitle(int n) {

        if (n < 0 || n >= experts.size()) {
            return "";
        }

        return experts.get(n).getHospital();
    }

    /**
     * Reads the department field, which holds the JSON hospital value.
     */
    public final String getExpertHospital(int n) {

        if (n < 0 || n >= experts.size()) {
            return "";
        }

        return experts.get(n).getDepartment();
    }

    /**
     * Queries the page in currentPage, not necessarily page 1 once a parse or next-page call has
     * moved it.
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

    /**
     * Reads the title field, which holds the JSON depart value.
     */
    public final String getExpertDepartment(int n) {

        if (n < 0 || n >= experts.size()) {
            return "";
        }

        return experts.get(n).getTitle();
    }

    /**
     * Reads specialty, filled from goodat.
     */
    public final String getExpertGoodAt(int n) {

        if (n < 0 || n >= experts.size()) {
            return "";
        }

        return experts.get(n).getSpecialty();
    }

    /**
     * Reads goodAt, which holds app_image.
     */
    public final String getExpertImage(int n){
        if (n < 0 || n >= experts.size()) {
            return "";
        }

        return experts.get(n).getGoodAt();
    }

    /**
     * True only when is_plus, kept in the gender field, was 1.
     */
    public final boolean isExpertPlus(int n) {

        if (n < 0 || n >= experts.size()) {
            return false;
        }

        return experts.get(n).getGender() == 1;
    }

    /**
     * Reads remark, filled from teach.
     */
    public final String getExpertSummary(int n) {
        if (n < 0 || n >= experts.size()) {
            return "";
        }

        return experts.get(n).getRemark();
    }

    public final int getExpertCount() {
        return experts.size();
    }

}
