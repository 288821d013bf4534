/*
 * Loads pages of experts for one of three selections: a hospital category, an area with a city, or
 * a category with a sub id. Each page is cached under a key built from the selection and the page
 * number. Each load method records its selection in mode and the matching fields, reads the cache
 * or else fetches, checks and caches the reply, and returns the raw JSONObject. loadNextPage
 * repeats the last selection for pageNum + 1, and parseResponse turns a reply into ExpertInfo
 * items and sets the paging counters, so callers pass each returned object to it.
 */
package com.caldenex.expertlib.doc.data;

import android.content.Context;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.expertlib.doc.cache.ExpertsCache;
import com.caldenex.expertlib.doc.model.ExpertInfo;
import com.caldenex.expertlib.doc.consult.DoctorListRequest;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ExpertPager extends DoctorListRequest
{
    private Context context;

    protected long pageNum;

    protected long totalPages;

    public List items;

    String area;

    String city;

    /**
     * These values match the mode numbers set by loadByArea (0), loadPage (1) and loadSubPage (2)
     * and tested in the switch in loadNextPage.
     */
    public final int modeArea = 0;

    public final int modeSingle = 1;

    public final int modeDouble = 2;

    /**
     * Selection made by the last load call. It starts at 0, the area mode, with an empty area and
     * city.
     */
    int mode;

    /**
     * Category id for modes 1 and 2. subId is used only in mode 2.
     */
    long categoryId;

    long subId;

    public ExpertPager(Context context)
    {
        super(context);
        pageNum = 1L;
        totalPages = -1L;
        items = new LinkedList();
        area = "";
        city = "";
        this.context = context;
        totalPages = -1L;
        pageNum = 1L;
    }

    public final int getCount()
    {
        return items.size();
    }

    /**
     * Returns the stored object itself, or null for an index outside 0 to getCount() - 1.
     */
    public final ExpertInfo getItem(int i)
    {
        if (i >= 0 && i < items.size())
        {
            return (ExpertInfo)items.get(i);
        } else
        {
            return null;
        }
    }

    public final String getTeach(int i)
    {
        // The string and number getters use the same bounds check and return "" or 0 outside the
        // list.
        if (i >= 0 && i < items.size())
        {
            return ((ExpertInfo)items.get(i)).getName();
        } else
        {
            return "";
        }
    }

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

    public final boolean isConsult(int i)
    {
        if (i >= 0 && i < items.size())
        {
            // True when the item's "is_plus" value is 1, which parseResponse stores through
            // setGender.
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
     * Sets mode 1 and uses the current pageNum, which is not reset here. Example: l = 12 at page 1
     * uses the cache key "h_12p_1". Returns null when the cached text cannot be parsed, the fetch
     * fails or the reply is not a JSONObject.
     */
    public final JSONObject loadPage(long l)
    {
        JSONObject jsonobject;
        jsonobject = null;
        mode = 1;
        categoryId = l;
        ExpertsCache expertscache = new ExpertsCache(context, (new StringBuilder("h_")).append(String.valueOf(l)).append("p_").append(pageNum).toString());
        // A cache hit skips the network entirely, so this method never refreshes a stored page.
        if(expertscache.getCachedPath() != null) {
            try {
                jsonobject = new JSONObject(expertscache.readCachedString());
            } catch(Exception exception) {
                exception.printStackTrace();
            }
        } else if (fetchHospitalDoctors(categoryId, pageNum))
        {
            Object obj = getData();
            obj.toString();
            if (!obj.getClass().equals(org.json.JSONObject.class))
            {
                setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
                return null; 
            }
            // Only a reply that passed the check is cached, so a later hit on this key reads back
            // the same text.
            expertscache.saveString(obj.toString());
            jsonobject = (JSONObject)obj;
        }
        return jsonobject;
    }

    public final JSONObject loadByArea(String areaName, String cityName)
    {
        JSONObject jsonobject;
        jsonobject = null;
        mode = 0;
        area = areaName;
        city = cityName;
        // Area and city are inserted as given. For area "north" and city "east" at page 2 the key
        // is "a_northc_eastp_2".
        ExpertsCache expertscache = new ExpertsCache(context, (new StringBuilder("a_")).append(areaName).append("c_").append(cityName).append("p_").append(pageNum).toString());
        if(expertscache.getCachedPath() != null) {
            try {
                jsonobject = new JSONObject(expertscache.readCachedString());
            } catch(Exception exception) {
                exception.printStackTrace();
            }
        } else if (fetchAreaDoctors(areaName, cityName, pageNum))
        {
            Object obj = getData();
            obj.toString();
            if (!obj.getClass().equals(org.json.JSONObject.class))
            {
                setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
                return null;
            }
            expertscache.saveString(obj.toString());
            jsonobject = (JSONObject)obj;
        }
        return jsonobject;
    }

    public final JSONObject loadSubPage(long l, long sub)
    {
        JSONObject jsonobject;
        jsonobject = null;
        categoryId = l;
        subId = sub;
        mode = 2;
        // Example: l = 12 and sub = 7 at page 1 give the key "h_12d_7p_1".
        ExpertsCache expertscache = new ExpertsCache(context, (new StringBuilder("h_")).append(String.valueOf(l)).append("d_").append(String.valueOf(sub)).append("p_").append(pageNum).toString());
        if(expertscache.getCachedPath() != null) {
            try {
                jsonobject = new JSONObject(expertscache.readCachedString());
            } catch(Exception exception) {
            	exception.printStackTrace();
            }
        } else if (fetchHospitalDepDoctors(l, sub, pageNum))
        {
            Object obj = getData();
            obj.toString();
            if (!obj.getClass().equals(org.json.JSONObject.class))
            {
                setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
                return null;
            }
            expertscache.saveString(obj.toString());
            jsonobject = (JSONObject)obj;
        }
        return jsonobject;
    }

    // Loads the page after the current one using the query of the last load call
    public final JSONObject loadNextPage()
    {
        JSONObject jsonobject;

        long l;

        jsonobject = null;
        // Example: pageNum 2 with totalPages 2 gives l = 3 and returns null without a request. A
        // totalPages of -1 or 0 skips this limit.
        l = 1L + pageNum;
        if (totalPages > 0L && l > totalPages)
            return null;
        ExpertsCache expertscache;
        Object obj;
        boolean loaded = true;
        // Each case builds the same cache key as its load method, with l as the page, so a next
        // page cached earlier is read without a request.
        switch (mode)
        {
		case 0:
        	expertscache = new ExpertsCache(context, (new StringBuilder("a_")).append(area).append("c_").append(city).append("p_").append(l).toString());
        	// A cache hit counts as loaded even when its text fails to parse, so pageNum still
        	// advances and null is returned.
        	if(expertscache.getCachedPath() != null) {
        		try {
        			jsonobject = new JSONObject(expertscache.readCachedString());
        		} catch(Exception exception) {
        			exception.printStackTrace();
        		}
        	} else if (fetchAreaDoctors(area, city, l))
        	{
        		obj = getData();
        		obj.toString();
        		if (!obj.getClass().equals(org.json.JSONObject.class))
        		{
        			setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
        			return null;
        		}
        		expertscache.saveString(obj.toString());
        		jsonobject = (JSONObject)obj;
            }else {
            	loaded = false;
            }
            break;
		case 1:
        	expertscache = new ExpertsCache(context, (new StringBuilder("h_")).append(String.valueOf(categoryId)).append("p_").append(l).toString());
        	if(expertscache.getCachedPath() != null) {
        		try {
        			jsonobject = new JSONObject(expertscache.readCachedString());
        		} catch(Exception exception) {
        			exception.printStackTrace();
        		}
        	} else if (fetchHospitalDoctors(categoryId, l))
        	{
        		obj = getData();
        		obj.toString();
        		if (!obj.getClass().equals(org.json.JSONObject.class))
        		{
        			setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
        			return null;
        		}
        		expertscache.saveString(obj.toString());
        		jsonobject = (JSONObject)obj;
        	}else {
            	loaded = false;
            }
            break;
		case 2:
			expertscache = new ExpertsCache(context, (new StringBuilder("h_")).append(String.valueOf(categoryId)).append("d_").append(String.valueOf(subId)).append("p_").append(l).toString());
			if(expertscache.getCachedPath() != null) {
				try {
					jsonobject = new JSONObject(expertscache.readCachedString());
				} catch(Exception exception) {
					exception.printStackTrace();
				}
			} else if (fetchHospitalDepDoctors(categoryId, subId, l)) {
				obj = getData();
				obj.toString();
				if (!obj.getClass().equals(org.json.JSONObject.class))
				{
					setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
					return null;
				}
				expertscache.saveString(obj.toString());
				jsonobject = (JSONObject)obj;
				break;
			}else {
            	loaded = false;
            }
			break;
		// Reached only for a mode outside 0 to 2. pageNum then advances to l and null is returned.
		default:
			loaded = true;
		}
        // pageNum advances only on a cache hit or a successful fetch. A failed fetch returns null
        // and leaves pageNum as it was, so the same page can be requested again.
        if (loaded)
            pageNum = l;
        else
            return null;
        return jsonobject;
    }

    /**
     * totalPages is -1 before any reply is parsed, which makes this true. With a pagenum of 1 and
     * a total of 4 it is false.
     */
    public final boolean isLastPage()
    {
        (new StringBuilder("mTotalPages-")).append(totalPages).append("-mCurrentPage").append(pageNum).toString();
        return pageNum >= totalPages;
    }

    /**
     * flag true replaces items, and false appends. Numbers are read with optLong and optInt, so a
     * missing or non-numeric "total" or "pagenum" becomes 0. A totalPages of 0 then turns off the
     * limit in loadNextPage and makes isLastPage true.
     */
    public final boolean parseResponse(JSONObject jsonobject, boolean flag)
    {
        if (flag)
            items.clear();
        long l = jsonobject.optLong("total");
        // The counters are set before the list check, so they change even when false is returned.
        pageNum = jsonobject.optLong("pagenum");
        totalPages = l;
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
                long id = expertJson.optLong("id");
                String name = expertJson.optString("name");
                String title = expertJson.optString("title");
                String teach = expertJson.optString("teach");
                String hospitalTitle = expertJson.optString("hospital");
                long hospitalid  = expertJson.optLong("hospitalid");
                String expertTitle = expertJson.optString("department1");
                String departName = expertJson.optString("expert");
                String synopsis = expertJson.optString("synopsis");
                String plusRequire = expertJson.optString("plusRequire");
                int isPlus = expertJson.optInt("is_plus");
                int isConsult = expertJson.optInt("is_consult");
                String photo = expertJson.optString("photo");
                int plusNum = expertJson.optInt("plus_num");
                int askNum = expertJson.optInt("ask_num");
                ExpertInfo expertinfo = new ExpertInfo();
                expertinfo.setTimestamp(id);
                expertinfo.setName(name);
                // Values are stored crosswise: title goes to setHospital, hospital to setTitle,
                // teach to setDepartment, department1 to setSpecialty and expert to setGoodAt,
                // which is where the getters read them.
                expertinfo.setHospital(title);
                expertinfo.setDepartment(teach);
                expertinfo.setTitle(hospitalTitle);
                expertinfo.setUpdateTime(hospitalid);
                expertinfo.setSpecialty(expertTitle);
                expertinfo.setGoodAt(departName);
                expertinfo.setGender(isPlus);
                expertinfo.setAge(isConsult);
                expertinfo.setAvatar(plusRequire);
                expertinfo.setIntro(synopsis);
                // Tab characters are stripped from the photo value before it is stored, so "img\t"
                // becomes "img".
                expertinfo.setRemark(photo.replace("\t", ""));
                expertinfo.setFansCount(askNum);
                expertinfo.setReplyCount(plusNum);
                items.add(expertinfo);
            }
            i++;
        }
        return true;
    }
}
