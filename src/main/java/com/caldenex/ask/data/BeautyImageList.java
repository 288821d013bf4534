/*
 * Loads the image strings for one page number. fetchDetail returns that page's JSON: it prefers
 * cached text stored under a key built from the page number. If there is none, it sends a request
 * with the page as id and signature input, and caches the raw reply once it parses. The caller
 * passes the result to loadImages, which turns the "data" array into Tag entries. getImage reads
 * those back by index.
 */
package com.caldenex.ask.data;

import android.content.Context;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.ask.api.BeautyDetailRequest;
import com.caldenex.ask.model.Tag;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BeautyImageList extends BeautyDetailRequest
{

	protected int page;
    List items;
    private Context context;

    public BeautyImageList(Context context1, int i)
    {
        // 调用父类构造方法
        super(context1);
        items = new ArrayList();
        page = 1;
        context = context1;
        // The page given to the constructor replaces the default of 1 and is never changed
        // afterwards.
        page = i;
    }

    public final int getCount()
    {
        return items.size();
    }

    public final String getImage(int i)
    {
        // Out-of-range indexes, negative ones included, give an empty string instead of throwing.
        if(i >= 0 && i < items.size())
            return ((Tag)items.get(i)).getLabel();
        else
            return "";
    }

    public final boolean loadImages(JSONObject jsonobject)
    {
        boolean flag = true;
        JSONArray jsonarray = jsonobject.optJSONArray("data");
        // A missing "data" array sets a format error code and makes the method return false.
        // Entries are appended and never cleared, so loading the same JSON twice lists each image
        // twice.
        if(jsonarray == null)
            setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
        else
            for(int i = 0; i < jsonarray.length();i++)
            {
                String s = jsonarray.optString(i);
                Tag tag = new Tag();
                tag.setLabel(s);
                items.add(tag);
            }

            if(jsonarray == null)
                flag = false;
        return flag;
    }

    public final JSONObject fetchDetail()
    {
        JSONObject jsonobject = null;
        com.caldenex.ask.cache.BeautyDetailsCache beautydetailscache = new 
        		com.caldenex.ask.cache.BeautyDetailsCache
        		(context, (new StringBuilder("beautyDetails_p_")).append(page).toString());
        // For page 3 the cache key is "beautyDetails_p_3".
        String s = beautydetailscache.getCachedContent();
       
        // Cached text that fails to parse is only logged and null is returned. In that case no
        // network request is made.
        if(s != null)
        {
            try
            {
            	jsonobject = new JSONObject(s);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        } else
        {
        	int i =page;
            addParam("id", (new StringBuilder()).append(i).toString());
            addSignature((new StringBuilder()).append(i).toString());
            // A failed request, or a reply that does not parse, ends in null and nothing is
            // written to the cache.
            if(executeGet())
            {
            	s = getRawResponse();
            	// The raw text is cached once it parses, so later calls read it from cache and
            	// skip the request.
            	s.toString();
            	try
            	{
            		JSONObject parsed = new JSONObject(s);
            		beautydetailscache.saveString(s);
            		return parsed;
            	}
            	catch(JSONException jsonexception)
            	{
            		jsonexception.printStackTrace();
            	}
            }
            jsonobject = null;
        }
        return jsonobject;
    }

    

}
