/*
 * Fetches doctors for an illness, narrowed by province and city, twenty per page, through the
 * doctor-list base.
 */
package com.caldenex.expertlib.doc.consult;

import android.content.Context;

import java.net.URLEncoder;

public class IllDoctorList extends ExpertPostRequest {
    static String pageSize = "20";

    /**
     * 获取疾病对应医生列表
     */
    public IllDoctorList(Context context) {
        super(context);
        setAction("Get_illdoctor");
    }

    public final boolean fetchIllDoctors(long illCatId, long page, String province, String city) {
        addParam("illid", String.valueOf(illCatId)); //问医生疾病id
        addParam("page", String.valueOf(page)); //第几页
        addParam("pagesize", IllDoctorList.pageSize); //返回条目数

        // URLEncoder.encode throws on null, so province and city must be non-null; they stay out
        // of the signature, which for illid 3 on page 2 is "3220".
        addParam("province", URLEncoder.encode(province));
        addParam("area", URLEncoder.encode(city));

        //增加验证参数
        addSignature(String.valueOf(illCatId) + String.valueOf(page) + IllDoctorList.pageSize);
        return queryAndClear();
    }
}
