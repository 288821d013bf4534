/*
 * Searches doctors for an illness id, ten per page, through the doctor-list base.
 */
package com.caldenex.expertlib.doc.consult;

import android.content.Context;

/**
 * 获取疾病对应问医生列表
 *
 */
public class IllDoctorSearch extends ExpertPostRequest {
    static String pageSize = "10";

    public IllDoctorSearch(Context context) {
        super(context);
        setAction("Search_ill_askdoctor");
    }

    /**
     * 获取疾病对应问医生列表
     *
     * @param keyword 疾病id
     * @param pageNum 页码
     */
    public final boolean searchIllDoctor(String keyword, String pageNum) {
        addParam("illid", keyword); //疾病id
        addParam("PageNum", pageNum); //页码
        addParam("pagesize", IllDoctorSearch.pageSize); //每页返回的条目数

        //增加验证参数
        addSignature(keyword + pageNum + IllDoctorSearch.pageSize);
        // Keyword and page go out unencoded and are signed with the size: "15" and "2" give
        // "15210". The page is sent under PageNum.
        return queryAndClear();
    }
}
