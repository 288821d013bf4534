/*
 * Loads one consultation's detail by its id, either from a per-id cache file or from a signed
 * request, and parses the JSON into one DoctorCard for the consultation fields and a list of
 * ExpertInfo for its experts. load() gets the JSON and hands it to parseDetail, which fills info
 * and items, and the getters then read those back. The model setters serve only as storage slots,
 * so the JSON key each getter returns is set by the setter parseDetail used, not by the getter's
 * name. parseDetail also deletes the cached file unless the state is "3", which decides whether
 * the next load() finds a cache hit.
 */
package com.caldenex.expertlib.doc.data;

import android.content.Context;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.expertlib.doc.cache.YizhenDetailCache;
import com.caldenex.expertlib.doc.model.DoctorCard;
import com.caldenex.expertlib.doc.model.ExpertInfo;
import com.caldenex.expertlib.doc.consult.YizhenInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConsultDetail extends YizhenInfo
{
    private Context context;

    /**
     * Experts from the "expert" array, in array order. parseDetail appends to this list and
     * nothing here clears it.
     */
    List items;

    /**
     * Holds the top-level consultation fields. See parseDetail for which JSON key goes into which
     * setter.
     */
    DoctorCard info;

    /**
     * Consultation id. It is sent as the "id" request parameter and forms the cache name
     * "yizhendetail_" + id.
     */
    private String detailId;

    public ConsultDetail(Context context, String s)
    {
        super(context);
        items = new ArrayList();
        info = new DoctorCard();
        detailId = s;
        this.context = context;
    }

    /**
     * Returns true only when every step passes. It returns false for null input, a missing
     * "expert" array or any exception, such as Long.valueOf failing on a non-numeric
     * "departmentid". Fields already set on info, or items already added before a failure, stay in
     * place.
     */
    private boolean parseDetail(JSONObject jsonobject)
    {
        String tagName;
        String tagId;
        
        boolean flag;
        flag = false;
        if (jsonobject == null) {
            return flag;
        }
        try
        {
            String id = jsonobject.optString("id");
            String installments = jsonobject.optString("installments");
            String startTime = jsonobject.optString("sta_time");
            String endTime = jsonobject.optString("end_time");
            String theme = jsonobject.optString("theme");
            // A missing or non-object "tag" leaves both tag values null, so getIllName then
            // returns null rather than an empty string.
            JSONObject tag = jsonobject.optJSONObject("tag");
            if(tag != null) {
            	tagName = tag.optString("name");
            	tagId = tag.optString("id");
            } else {
            	tagName = null;
            	tagId = null;
            }
            String lead = jsonobject.optString("lead");
            String state = jsonobject.optString("state");
            // Only a finished consultation (state "3") keeps its cached detail
            if (!state.equals("3"))
            {
            	String cacheFile = (new YizhenDetailCache(context, (new StringBuilder("yizhendetail_")).append(detailId).toString())).getCachedPath();
            	if (cacheFile != null){
            		new File(cacheFile).delete();
            	}
            }
            // Keys as read back by the getters: installments feeds getName, sta_time getStartTime,
            // end_time getEndTime, theme getTitle, the tag name getIllName, lead getDepartment()
            // and state getState. The tag id and id are stored but have no getter here.
            info.setKey(id);
            info.setName(installments);
            info.setTitle(startTime);
            info.setDepartment(endTime);
            info.setHospital(theme);
            info.setPhone(tagName);
            info.setEmail(tagId);
            info.setWebsite(lead);
            info.setAddress(state);
            JSONArray jsonarray = jsonobject.optJSONArray("expert");
            if (jsonarray == null)
            {
                // info is already filled at this point, so the consultation fields stay readable
                // even though false is returned.
                setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
                return flag;
            }
            int i = 0;
            while (i < jsonarray.length()) 
            {
                JSONObject expertJson = jsonarray.optJSONObject(i);
                ExpertInfo expertinfo;
                // Null entries in the array are skipped and do not affect the result.
                if (expertJson != null)
                {
                    String name = expertJson.optString("name");
                    String depart = expertJson.optString("depart");
                    String hospital = expertJson.optString("hospital");
                    String departmentId = expertJson.optString("departmentid");
                    String title = expertJson.optString("title");
                    String goodAt = expertJson.optString("goodat");
                    String teach = expertJson.optString("teach");
                    String docImage = expertJson.optString("docimage");
                    expertinfo = new ExpertInfo();
                    // departmentid is stored as the timestamp, and getDocId turns it back into a
                    // string, so "0042" comes back as "42".
                    expertinfo.setTimestamp(Long.valueOf(departmentId).longValue());
                    // name feeds getTeach, depart getPlusRequire, hospital getGoodAt, title
                    // getHospital, goodat getSynopsis, teach getDepartment(i) and docimage
                    // getPhoto.
                    expertinfo.setName(name);
                    expertinfo.setSpecialty(depart);
                    expertinfo.setTitle(hospital);
                    expertinfo.setHospital(title);
                    expertinfo.setGoodAt(goodAt);
                    expertinfo.setDepartment(teach);
                    expertinfo.setRemark(docImage);
                    items.add(expertinfo);
                }
                i++;
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return flag;
        }
        flag = true;
        return flag;
    }

    public final String getName()
    {
        return info.getName();
    }

    public final String getStartTime()
    {
        return info.getTitle();
    }

    public final String getEndTime()
    {
        return info.getDepartment();
    }

    public final String getTitle()
    {
        return info.getHospital();
    }

    public final String getIllName()
    {
        return info.getPhone();
    }

    public final String getDepartment()
    {
        return info.getWebsite();
    }

    public final String getState()
    {
        return info.getAddress();
    }

    /**
     * Cache first: when a cached string exists it is parsed and no request is made. Otherwise the
     * id is sent with a signature, and the reply is cached before parsing. Returns parseDetail's
     * result, or false if the request fails.
     */
    public final boolean load()
    {
        
        JSONObject jsonobject = null;
        boolean flag = false;
        YizhenDetailCache yizhendetailcache = new YizhenDetailCache(context, (new StringBuilder("yizhendetail_")).append(detailId).toString());
        String s = yizhendetailcache.readCachedString();
		String debugText = (new StringBuilder()).append(s).append("----").toString();
        if (s != null)
        {
            try
            {
                // Unparsable cached text leaves jsonobject null, so parseDetail returns false.
                jsonobject = new JSONObject(s);
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            flag = parseDetail(jsonobject);
            return flag;
        }
        String id = detailId;
        addParam("id", id);
        addSignature(id);
        if (!executeAndClear())
            return flag;
        try
        {
            Object obj = getData();
            obj.toString();
            // Only a reply that is exactly a JSONObject is accepted. Any other type sets the
            // format error and returns false without caching.
            if (!obj.getClass().equals(org.json.JSONObject.class))
            {
                setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
                return flag;
            }
            jsonobject = (JSONObject)obj;
            // The reply is saved before parseDetail runs. A reply whose state is not "3" is
            // therefore written and then deleted by parseDetail, and the next load() requests it
            // again.
            yizhendetailcache.saveString(obj.toString());
        }
        catch (Exception exception)
        {
            // A null reply throws at obj.toString() and is caught here, which leaves jsonobject
            // null so parseDetail returns false.
            exception.printStackTrace();
        }
        flag = parseDetail(jsonobject);
        return flag;
    }

    public final int getCount()
    {
        return items.size();
    }

    /**
     * Indexes in these getters are not range-checked. i must be between 0 and getCount() - 1, or
     * items.get throws.
     */
    public final String getDocId(int i)
    {
        return String.valueOf(((ExpertInfo)items.get(i)).getTimestamp());
    }

    public final String getTeach(int i)
    {
        return ((ExpertInfo)items.get(i)).getName();
    }

    public final String getPlusRequire(int i)
    {
        return ((ExpertInfo)items.get(i)).getSpecialty();
    }

    public final String getGoodAt(int i)
    {
        return ((ExpertInfo)items.get(i)).getTitle();
    }

    public final String getHospital(int i)
    {
        return ((ExpertInfo)items.get(i)).getHospital();
    }

    public final String getSynopsis(int i)
    {
        return ((ExpertInfo)items.get(i)).getGoodAt();
    }

    public final String getDepartment(int i)
    {
        return ((ExpertInfo)items.get(i)).getDepartment();
    }

    public final String getPhoto(int i)
    {
        return ((ExpertInfo)items.get(i)).getRemark();
    }
}
