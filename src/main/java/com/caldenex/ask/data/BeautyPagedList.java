/*
 * Paged list of items, each with an id, title and cover URL, backed by a request class and a cache
 * entry for each page. fetchPage and fetchNextPage return a page's JSON. They take it from the
 * network when the request succeeds, saving it to the cache, and otherwise from that page's cached
 * text. The caller then passes the JSON to loadPage(JSONObject, boolean), which fills items and
 * total. page and total drive hasMore and the bound check in fetchNextPage, so total is only known
 * once a loaded reply has gone through loadPage.
 */
package com.caldenex.ask.data;

import android.content.Context;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.ask.api.BeautyListRequest;
import com.caldenex.ask.model.Item;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BeautyPagedList extends BeautyListRequest
{
	
    protected int page;
    List items;
    protected int total;
    private Context context;

    public BeautyPagedList(Context context1)
    {
        super(context1);
        items = new ArrayList();
        page = 1;
        // -1 marks the total as not yet known.
        total = -1;
        context = context1;
        page = 1;
        total = -1;
    }

    public final int getCount()
    {
        return items.size();
    }

    /**
     * Returns the same cover URL as getCover.
     */
    public final String getImageUrl(int i)
    {
        if(i >= 0 && i < items.size())
            return ((Item)items.get(i)).getContent();
        else
            return "";
    }

    public final boolean loadPage(JSONObject jsonobject, boolean flag)
    {
        boolean flag1 = true;
        // true replaces the list, as for a first page or a refresh. false appends the new entries
        // after the existing ones.
        if(flag)
            items.clear();
        // total is overwritten even when "list" is missing; a reply without "total" sets it to 0.
        total = jsonobject.optInt("total");
        JSONArray jsonarray = jsonobject.optJSONArray("list");
        if(jsonarray == null)
        {
            setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
        } else
        {
            Item item;
            for(int i = 0; i < jsonarray.length(); i++)
            {
                JSONObject jsonobject1 = jsonarray.optJSONObject(i);
                if(jsonobject1 == null)
                    continue;
                int j = jsonobject1.optInt("id");
                String s = jsonobject1.optString("title");
                String s1 = jsonobject1.optString("cover");
                item = new Item();
                // The item's count field holds the id, which getId reads back.
                item.setCount(j);
                item.setContent(s1);
                item.setTitle(s);
                items.add(item);
            }

        }
        if(jsonarray == null)
            flag1 = false;
        return flag1;
    }

    public final String getTitle(int i)
    {
        if(i >= 0 && i < items.size())
            return ((Item)items.get(i)).getTitle();
        else
            return "";
    }

    public final boolean hasMore()
    {
        // Compares the current page number with the total from the last loaded reply. For example,
        // page 2 with total 5 gives true, while a total of -1 or 0 always gives false.
        if(page < total)
            return true;
        else
            return false;
    }

    public final int getId(int i)
    {
        if(i >= 0 && i < items.size())
            return ((Item)items.get(i)).getCount();
        else
            return 0;
    }

    public final String getCover(int i)
    {
        if(i >= 0 && i < items.size())
            return ((Item)items.get(i)).getContent();
        else
            return "";
    }

    public final JSONObject fetchPage()
    {
        // For page 1 the cache key is "beauty_p_1".
        com.caldenex.ask.cache.BeautyCache beautycache = new com.caldenex.ask.cache.BeautyCache(context, (new StringBuilder("beauty_p_")).append(page).toString());
        String s= beautycache.readCachedString();
        JSONObject jsonobject = null;
        // When the request for the current page fails, cached text for that page is parsed
        // instead. The result is null when there is no cached text or it does not parse.
        if(!loadPage(page))
        {
        	
            try {
				jsonobject = (s != null) ? new JSONObject(s) : null;
			} catch (Exception e) {
				e.printStackTrace();
			}
        }else{
        	Object obj = getData();
            // The reply is saved to the cache before its type is checked, so a reply that is not
            // an object is still saved.
            beautycache.saveString(obj.toString());
            obj.toString();
            // Only the exact JSONObject class is accepted. Any other reply sets a format error,
            // and the method returns null.
            if(!obj.getClass().equals(org.json.JSONObject.class))
            {
                setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
            } else
            {
                return (JSONObject)obj;
            }
        }
        return jsonobject;
    }

    public final JSONObject fetchNextPage()
    {
    	
    	int i = page + 1;
    	com.caldenex.ask.cache.BeautyCache beautycache = 
    			new com.caldenex.ask.cache.BeautyCache(context, (new StringBuilder("beauty_p_")).append(i).toString());
        
        JSONObject jsonobject = null;
        // only load while the next page is within the known total
        if(total <= 0 || i <= total) 
        {
        	if(!loadPage(i))
            {
            	// The cache path is checked first, so with no cache file the result is null and no
            	// parse is attempted.
            	if(beautycache.getCachedPath() != null)
    			{
    				try {
						jsonobject = new JSONObject(beautycache.readCachedString());
					} catch (Exception e) {
						e.printStackTrace();
					}
    			}
            } else
            {
            	Object obj = getData();
                beautycache.saveString(obj.toString());
                obj.toString();
                if(!obj.getClass().equals(org.json.JSONObject.class))
                {
                    setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
                    // A reply that is not an object returns before page is advanced.
                    return jsonobject;
                }
                jsonobject = (JSONObject)obj;
            }
        	
            // page advances after a network load and also after the cache fallback, even when that
            // fallback found nothing. A later call therefore asks for the page after this one.
            page++;
        }
        return jsonobject;
    }

}
