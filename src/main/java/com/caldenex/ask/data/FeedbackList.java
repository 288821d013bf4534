/*
 * Pages through feedback records from the server and caches each page reply under a name made of
 * "FeadBack_p_" plus the page number. refresh and refreshCached load the current page and replace
 * the items. loadNextPage and loadNextPageCached raise the page and put the new records before the
 * ones already held. The cached variants read a page file when one exists and request the page
 * only otherwise. refresh first deletes every file in the cache directory. parsePage sets
 * currentPage and totalPages from each reply, and isLastPage compares them.
 */
package com.caldenex.ask.data;

import android.content.Context;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.ask.api.FeedbackReplyRequest;
import com.caldenex.ask.cache.FeedbackCache;
import com.caldenex.ask.model.Record;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FeedbackList extends FeedbackReplyRequest
{
    /**
     * Records in display order, with each newer page in front of the older ones.
     */
    List items;
    List pendingItems;
    /**
     * Starts at 1. The next-page loaders raise it before any check; it stays raised when they
     * return false, except after a failed request, which steps it back.
     */
    protected long currentPage;
    /**
     * Set from the reply's "total" value and -1 before any reply. While it is 0 or less, the
     * next-page loaders apply no page limit.
     */
    protected long totalPages;
    private Context context;
    /**
     * Number of records the last next-page parse put in front of items.
     */
    private int newCount;
    
    public FeedbackList(Context context)
    {
        super(context);
        items = new ArrayList();
        pendingItems = new ArrayList();
        newCount = 0;
        currentPage = 1L;
        totalPages = -1L;
        this.context = context;
    }
    
    /**
     * flag true replaces items with this page. flag false prepends the page. Either way
     * currentPage is overwritten with "pagenum", which is 0 when the key is missing.
     */
    private boolean parsePage(JSONObject jsonobject, boolean flag)
    {
        if(flag)
            items.clear();
        long l = jsonobject.optLong("total");
        currentPage = jsonobject.optLong("pagenum");
        totalPages = l;
        JSONArray jsonarray = jsonobject.optJSONArray("list");
        if(jsonarray == null)
            setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
        else
        {
            for(int i = 0; i < jsonarray.length(); i++)
            {
                JSONObject jsonobject1 = jsonarray.optJSONObject(i);
                if(jsonobject1 != null)
                {
                    Record record = new Record();
                    String s = jsonobject1.optString("f_feedback");
                    long l3 = jsonobject1.optLong("f_id", 0L);
                    String s1 = jsonobject1.optString("addtime");
                    // A missing type defaults to 2 and a missing f_id to 0. f_id goes to setTime,
                    // addtime to setNote, the feedback text to setName and type to setType.
                    int j = jsonobject1.optInt("type", 2);
                    record.setTime(l3);
                    record.setNote(s1);
                    record.setName(s);
                    record.setType(j);
                    if(flag)
                        items.add(record);
                    else
                        pendingItems.add(record);
                }
            }

            if(!flag)
            {
                // newly loaded items go in front of the ones already shown
                newCount = pendingItems.size();
                pendingItems.addAll(items);
                items.clear();
                items.addAll(pendingItems);
                pendingItems.clear();
            }
            return true;
        }
        return false;
    }
    
    public final String getContent(int i)
    {
        if(i < 0 || i >= items.size())
            return "";
        else
            return ((Record)items.get(i)).getName();
    }
    
    public final boolean isLastPage()
    {
StringBuilder stringbuilder = (new StringBuilder()).append("mTotalPages-");
        long l = totalPages;
        StringBuilder stringbuilder1 = stringbuilder.append(l).append("-mCurrentPage").append(currentPage);
        // Before any reply this is 1 >= -1, so it reports the last page.
        return currentPage >= totalPages;
    }
    
    /**
     * Returns the record's type value (from "type"), not f_id. An index out of range gives 0.
     */
    public final long getId(int i)
    {
        if(i < 0 || i >= items.size())
            return 0L;
        else
            return ((Record)items.get(i)).getType();
    }
    
    public final boolean loadNextPage()
    {
        currentPage = 1L + currentPage;
        // The cache name uses the raised page, and it is built before the range check.
        FeedbackCache feedbackcache = new FeedbackCache(context, (new StringBuilder()).append("FeadBack_p_").append(currentPage).toString());
        // The raised page number is kept past the last page; a failed request steps it back.
        if(totalPages > 0L && currentPage > totalPages)
            return false;
        if(!requestPage(currentPage))
        {
            currentPage = currentPage - 1L;
            return false;
        }
        Object obj = getData();
        if(!obj.getClass().equals(JSONObject.class))
        {
            setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
            return false;
        } else
        {
            // Only a reply that reads as an object is written to the cache.
            feedbackcache.saveContent(obj.toString());
            // The parse resets currentPage from the reply's "pagenum", overriding the local
            // increment.
            return parsePage((JSONObject)obj, false);
        }
    }
    
    public final String getTime(int i)
    {
        if(i < 0 || i >= items.size())
            return "";
        else
            return ((Record)items.get(i)).getNote();
    }
    
    /**
     * Returns null, not an empty record, for an index out of range.
     */
    public final Record getItem(int i)
    {
        if(i < 0 || i >= items.size())
            return null;
        else
            return (Record)items.get(i);
    }
    
    /**
     * Prefers the cached file for the raised page and sends no request in that case. When the
     * cached text cannot be parsed, a format error is set and the page stays raised. Only a failed
     * request steps the page back.
     */
    public final boolean loadNextPageCached()
    {
        JSONObject jsonobject = null;
        currentPage = 1L + currentPage;
        FeedbackCache feedbackcache = new FeedbackCache(context, (new StringBuilder()).append("FeadBack_p_").append(currentPage).toString());
        if(totalPages <= 0L || currentPage <= totalPages)
        {
            if(feedbackcache.getCachePath() != null)
                try
                {
                    String s = feedbackcache.getCachedContent();
                    jsonobject = new JSONObject(s);
                }
                catch(Exception exception)
                {
                    exception.printStackTrace();
                    setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
                    return false;
                }
            else
            if(requestPage(currentPage))
            {
                Object obj = getData();
                if(!obj.getClass().equals(JSONObject.class))
                {
                    setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
                    return false;
                }
                feedbackcache.saveContent(obj.toString());
                jsonobject = (JSONObject)obj;
            } else
            {
                currentPage = currentPage - 1L;
                return false;
            }
        } else
        {
            return false;
        }
        return parsePage(jsonobject, false);
    }
    
    public final int getItemCount()
    {
        return items.size();
    }
    
    public final int getNewCount()
    {
        return newCount;
    }
    
    public final boolean refresh()
    {
        // Uses the current page, which is 1 unless a loader or a parse has changed it.
        FeedbackCache feedbackcache = new FeedbackCache(context,(new StringBuilder()).append("FeadBack_p_").append(currentPage).toString());
        // drop every cached page before reloading
        File file = new File(feedbackcache.getCacheDirPath());
        File afile[] = file.listFiles();

        // listFiles gives null for a missing directory. The exists test comes before afile.length,
        // so that null is not read.
        if(file.exists() && afile.length != 0)
        {
            for(int j = 0; j < afile.length; j++)
            {
                File file2 = afile[j];
                file2.delete();
            }

        }
        // Cached pages are already deleted here, so a failed request leaves no cache behind.
        if(!requestPage(currentPage))
            return false;
        Object obj = getData();
        obj.toString();
        if(!obj.getClass().equals(JSONObject.class))
        {
            setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
            return false;
        } else
        {
            feedbackcache.saveContent(obj.toString());
            return parsePage((JSONObject)obj, true);
        }
    }
    
    /**
     * Same as refresh, but it reads the current page's cache file when there is one and deletes
     * nothing.
     */
    public final boolean refreshCached()
    {
        JSONObject jsonobject = null;
        FeedbackCache feedbackcache = new FeedbackCache(context,(new StringBuilder()).append("FeadBack_p_").append(currentPage).toString());
        if(feedbackcache.getCachePath() != null)
            try
            {
                String s = feedbackcache.getCachedContent();
                jsonobject = new JSONObject(s);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
                setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
                return false;
            }
        else
        if(requestPage(currentPage))
        {
            Object obj = getData();
            obj.toString();
            if(!obj.getClass().equals(JSONObject.class))
            {
                setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
                return false;
            }
            feedbackcache.saveContent(obj.toString());
            jsonobject = (JSONObject)obj;
        } else
        {
            return false;
        }
        return parsePage(jsonobject, true);
    }
}
