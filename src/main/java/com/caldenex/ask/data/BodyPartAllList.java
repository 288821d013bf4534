/*
 * Loads one fixed list of items, each with an id, title and image URL, through a request class
 * with a single cache entry. fetchAllItems returns the list JSON from the cache when it parses,
 * and otherwise from the network, caching any reply. The caller passes that JSON to loadItems,
 * which fills items from its "list" array. The getters then read items by index, giving 0 or an
 * empty string when the index is out of range.
 */
package com.caldenex.ask.data;

import android.content.Context;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.ask.api.FitnessAllRequest;
import com.caldenex.ask.model.Detail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BodyPartAllList extends FitnessAllRequest{  
	List items;
	private Context context;
	public BodyPartAllList(Context context1) {
    	super(context1);//FitnessAllRequest
		items = new ArrayList();
    	context = context1;
		
	}
	public final int getCount()
    {
        return items.size();
    }

    public final int getId(int i)
    {
        if(i >= 0 && i < items.size())
            return ((Detail)items.get(i)).getId();
        else
            return 0;
    }

    public final boolean loadItems(JSONObject jsonobject)
    {
        boolean flag = true;
        // A missing "list" sets a format error code and returns false. Entries are appended and
        // never cleared, so loading twice duplicates them.
        JSONArray jsonarray = jsonobject.optJSONArray("list");
        if(jsonarray == null)
            setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
        else
            for(int i = 0; i < jsonarray.length(); i++)
            {
                JSONObject jsonobject1 = jsonarray.optJSONObject(i);
                // Elements that are not JSON objects are skipped silently.
                if(jsonobject1 == null)
                    continue;
                String s = jsonobject1.optString("title", "");
                String s1 = jsonobject1.optString("image");
                int j = jsonobject1.optInt("id");
                Detail detail = new Detail();
                detail.setId(j);
                // The image URL is stored in the Detail body, which getCover reads back.
                detail.setBody(s1);
                detail.setTitle(s);
                items.add(detail);
            }

        if(jsonarray == null)
            flag = false;
        return flag;
    }

    public final JSONObject fetchAllItems()
    {	
        com.caldenex.ask.cache.BodyBuildingCache bodybuildingcache = new 
        		com.caldenex.ask.cache.BodyBuildingCache(context, "BodyPartListAll");  
        String s=bodybuildingcache.getCachedContent();

       
         // With no cached text, or empty cached text, the network is tried first. The reply is
         // saved to the cache before its type is checked.
         if(s == null || s.equals("")) {
				  
        	if(loadAll()) 
     		{
     			Object obj1 = getData();
     			bodybuildingcache.saveString(obj1.toString());
     			obj1.toString();
     			// Only the exact JSONObject class is accepted; any other reply sets a format error
     			// and returns null.
     			if(!obj1.getClass().equals(JSONObject.class))
 				{
     				setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
     				return null;
 				}
     			return (JSONObject) obj1;
     		}
        		
     		if(s != null)
        	{
				try {
					return new JSONObject(s);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
    	
        }else
        {
        	JSONObject body;
         	try 
         	{
         		// Cached text that parses is returned without a request.
         		body = new JSONObject(s);
         		return body;
         	} catch(JSONException jsonexception) 
         	{
         		jsonexception.printStackTrace();
         	
         	
	         	// Cached text that did not parse leads to a network load. If that load also fails,
	         	// the same text is parsed once more, the error is logged, and null is returned.
	         	if(loadAll()) 
	     		{
	     			Object obj1 = getData();
	     			bodybuildingcache.saveString(obj1.toString());
	     			obj1.toString();
	     			if(!obj1.getClass().equals(JSONObject.class))
	 				{
	     				setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
	     				return null;
	 				}
	     			return (JSONObject) obj1;
	     		}
	        		
	     		if(s != null)
	        	{
					try {
						return new JSONObject(s);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
         	
         	}
        }
		return null;
        
    }

    public final String getTitle(int i)
    {
        if(i >= 0 && i < items.size())
            return ((Detail)items.get(i)).getTitle();
        else
            return "";
    }

    public final String getCover(int i)
    {
        if(i >= 0 && i < items.size())
            return ((Detail)items.get(i)).getBody();
        else
            return "";
    }
  
}
