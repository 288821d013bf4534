/*
 * Loads one page of items, each with an id, title and cover URL, for a given page number, with one
 * cache entry per page. fetchItems returns the page JSON from the cache when it parses, and
 * otherwise from the network, caching any reply. The caller passes that JSON to loadItems, which
 * fills items from its "list" array. The getters then read items by index, giving 0 or an empty
 * string when the index is out of range.
 */
package com.caldenex.ask.data;

import android.content.Context;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.ask.api.FitnessListRequest;
import com.caldenex.ask.model.Detail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BodyPartList extends FitnessListRequest
{

	List items;
    private Context context;
    
    public BodyPartList(Context mcontext) {
    	super(mcontext);
    	items = new ArrayList();
    	context = mcontext;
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
        // never cleared, so loading two pages keeps both in order.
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
                // The cover URL comes from "coverimg" and is stored as the Detail body, which
                // getCover reads back.
                String s1 = jsonobject1.optString("coverimg");
                int j = jsonobject1.optInt("id");
                Detail detail = new Detail();
                detail.setId(j);
                detail.setBody(s1);
                detail.setTitle(s);
                items.add(detail);
            }

        if(jsonarray == null)
            flag = false;
        return flag;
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

    public final JSONObject fetchItems(int i)
    {
    	// For page 2 the cache key is "BodyPartList2".
    	com.caldenex.ask.cache.BodyBuildingCache bodybuildingcache = new com.caldenex.ask.cache.BodyBuildingCache(context, (new StringBuilder("BodyPartList")).append(i).toString());
        String s = bodybuildingcache.getCachedContent();
       
        if(s == null || s.equals("")) {
				  
        	// With no cached text, or empty cached text, the network is tried first. The reply is
        	// saved to the cache before its type is checked, and a reply that is not an object
        	// gives null.
        	if(loadFitnessPage(i)) 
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
					return null;
				}
			}
        
    	
        }
        else  
        {
        	JSONObject body;
         	try
         	{
         		// Cached text that parses is returned without a request.
         		body = new JSONObject(s);
         		return body;
         	}catch(JSONException jsonexception)
         	{
         		jsonexception.printStackTrace();
         	
         		// Cached text that did not parse leads to a network load. If that load fails too,
         		// the same text is parsed again, the error is logged, and null is returned.
         		if(loadFitnessPage(i)) 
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
     					return null;
     				}
     			}
         	}
        }
		return null;
 	  
    }
	
  
}
