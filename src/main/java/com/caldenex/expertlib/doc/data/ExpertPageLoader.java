/*
 * Pages through expert search results for a text query. loadByQuery and loadNextPage only fetch
 * and return the raw JSONObject; the caller must pass it to parseResponse, which resets or extends
 * items and takes pageNum and totalPages from the reply. loadNextPage advances pageNum itself on
 * success and reuses the query stored by the last loadByQuery. The index getters read the parsed
 * ExpertInfo objects and return "", 0 or false for an index outside the list.
 */
package com.caldenex.expertlib.doc.data;

import android.content.Context;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.expertlib.doc.model.ExpertInfo;
import com.caldenex.expertlib.doc.consult.SearchExpertList;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ExpertPageLoader extends SearchExpertList
{
    /**
     * Current page, starting at 1. It is set by parseResponse from "pagenum" and by loadNextPage
     * on success.
     */
    protected long pageNum;

    /**
     * Stays -1 until a reply is parsed, which turns off the upper-bound check in loadNextPage.
     */
    protected long totalPages;

    public List items;

    /**
     * Query from the last loadByQuery call, reused by loadNextPage.
     */
    String query;

    public ExpertPageLoader(Context context)
    {
        super(context);
        pageNum = 1L;
        totalPages = -1L;
        items = new LinkedList();
        query = "";
        totalPages = -1L;
        pageNum = 1L;
    }

    public final int getCount()
    {
        return items.size();
    }

    public final String getTeach(int i)
    {
        // Each getter checks that i is from 0 to getCount() - 1 before reading.
        if (i >= 0 && i < items.size())
        {
            return ((ExpertInfo)items.get(i)).getName();
        } else
        {
            return "";
        }
    }

    /**
     * Returns the reply's "title" key, which parseResponse stores through setHospital.
     */
    public final String getHospital(int i)
    {
        if (i >= 0 && i < items.size())
        {
            return ((ExpertInfo)items.get(i)).getHospital();
        } else
        {
            return "";
        }
    }

    public final String getDepartment(int i)
    {
        if (i >= 0 && i < items.size())
        {
            return ((ExpertInfo)items.get(i)).getDepartment();
        } else
        {
            return "";
        }
    }

    /**
     * Returns the reply's "hospital" key, which parseResponse stores through setTitle.
     */
    public final String getExpertIntro(int i)
    {
        if (i >= 0 && i < items.size())
        {
            return ((ExpertInfo)items.get(i)).getTitle();
        } else
        {
            return "";
        }
    }

    public final String getPlusRequire(int i)
    {
        if (i >= 0 && i < items.size())
        {
            return ((ExpertInfo)items.get(i)).getSpecialty();
        } else
        {
            return "";
        }
    }

    public final String getSynopsis(int i)
    {
        if (i >= 0 && i < items.size())
        {
            return ((ExpertInfo)items.get(i)).getGoodAt();
        } else
        {
            return "";
        }
    }

    public final long getExpertId(int i)
    {
        if (i >= 0 && i < items.size())
        {
            return ((ExpertInfo)items.get(i)).getTimestamp();
        } else
        {
            return 0L;
        }
    }

    /**
     * True when the item's "is_plus" value is 1, because parseResponse stores is_plus through
     * setGender. "is_consult" goes to setAge instead.
     */
    public final boolean isConsult(int i)
    {
        if (i >= 0 && i < items.size())
        {
            return ((ExpertInfo)items.get(i)).getGender() == 1;
        } else
        {
            return false;
        }
    }

    public final String getPhoto(int i)
    {
        if (i >= 0 && i < items.size())
        {
            return ((ExpertInfo)items.get(i)).getRemark();
        } else
        {
            return "";
        }
    }

    /**
     * Searches with the current pageNum, which is not reset here, so after paging this fetches the
     * last page reached rather than page 1. Returns null when the request fails or the reply is
     * not a JSONObject, and parses nothing into items.
     */
    public final JSONObject loadByQuery(String s)
    {
        JSONObject jsonobject;
        jsonobject = null;
        query = s;
        if (!searchExperts(s, pageNum))
            return null;
        Object obj = getData();
        if(obj != null && obj.getClass().equals(org.json.JSONObject.class)) {
			jsonobject = (JSONObject)obj;
		} else {
			setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
			return null;
		}
        return jsonobject;
    }

    public final JSONObject loadNextPage()
    {
    	JSONObject jsonobject;
        boolean flag;
        long l;
        jsonobject = null;
        flag = true;
        // Example: pageNum 3 and totalPages 3 give l = 4 > 3, so null is returned with no request.
        // While totalPages is -1 or 0 the request always goes out.
        l = 1L + pageNum;
        if (totalPages > 0L && l > totalPages)
            return null;
        if(searchExperts(query, l)) {
        	Object obj = getData();
        	if(obj != null && obj.getClass().equals(org.json.JSONObject.class)) {
        		jsonobject = (JSONObject)obj;
        	} else  {
        		setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
        		return null;
        	}
        } else 
        	flag = false;
        // pageNum moves only after a successful fetch, so a failed request can be retried for the
        // same page.
        if (flag)
            pageNum = l;
        else
            return null;
        return jsonobject;
    }

    /**
     * Before any reply is parsed, totalPages is -1 and this reports true. With a pagenum of 2 and
     * a total of 5 it reports false.
     */
    public final boolean isLastPage()
    {
        (new StringBuilder("mTotalPages-")).append(totalPages).append("-mCurrentPage").append(pageNum).toString();
        return pageNum >= totalPages;
    }

    /**
     * flag true replaces items, and false appends this page after them. "total" is compared with
     * page numbers, so it acts as a page count. Long.parseLong throws NumberFormatException when
     * "total", "pagenum" or an item's "id" is missing or non-numeric, because optString then gives
     * an empty string; the exception is not caught here.
     */
    public final boolean parseResponse(JSONObject jsonobject, boolean flag)
    {
        if (flag)
            items.clear();
        String strTotal = jsonobject.optString("total");
        String strPage = jsonobject.optString("pagenum");
        // pageNum and totalPages are updated before the list check, so they change even when false
        // is returned.
        pageNum = Long.parseLong(strPage);
        totalPages = Long.parseLong(strTotal);
        JSONArray jsonarray = jsonobject.optJSONArray("list");
        if (jsonarray == null)
        {
            setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
            return false;
        }
        int i = 0;
        while (i < jsonarray.length()) 
        {
            JSONObject expertJson = jsonarray.optJSONObject(i);
            if (expertJson != null)
            {
                String id = expertJson.optString("id");
                String name = expertJson.optString("name");
                String title = expertJson.optString("title");
                String teach = expertJson.optString("teach");
                String hospital = expertJson.optString("hospital");
                long hospitalId = expertJson.optLong("hospitalid");
                String department = expertJson.optString("department1");
                String expert = expertJson.optString("expert");
                String synopsis = expertJson.optString("synopsis");
                String plusRequire = expertJson.optString("plusRequire");
                int isPlus = expertJson.optInt("is_plus");
                int isConsult = expertJson.optInt("is_consult");
                String photo = expertJson.optString("photo");
                int plusNum = expertJson.optInt("plus_num");
                int askNum = expertJson.optInt("ask_num");
                ExpertInfo expertinfo = new ExpertInfo();
                expertinfo.setTimestamp(Long.parseLong(id));
                // Values are stored crosswise: title goes to setHospital, hospital to setTitle,
                // teach to setDepartment, department1 to setSpecialty and expert to setGoodAt. The
                // getters read them back from those slots.
                expertinfo.setName(name);
                expertinfo.setHospital(title);
                expertinfo.setDepartment(teach);
                expertinfo.setTitle(hospital);
                expertinfo.setUpdateTime(hospitalId);
                expertinfo.setSpecialty(department);
                expertinfo.setGoodAt(expert);
                expertinfo.setGender(isPlus);
                expertinfo.setAge(isConsult);
                expertinfo.setAvatar(plusRequire);
                expertinfo.setIntro(synopsis);
                expertinfo.setRemark(photo);
                expertinfo.setFansCount(askNum);
                expertinfo.setReplyCount(plusNum);
                items.add(expertinfo);
            }
            i++;
        }
        return true;
    }
}
