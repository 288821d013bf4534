/*
 * Loads a list of keyword strings from a URL or from a local cache, and hands them out in
 * fixed-size batches. loadRemote and loadCache both parse through parseKeywords, and only
 * loadRemote writes the cache. nextBatch walks round the list with a cursor that persists between
 * calls.
 */
package com.caldenex.ask.data;

import android.content.Context;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.ask.api.UrlRequest;
import com.caldenex.ask.cache.KeywordsCache;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class KeywordList extends UrlRequest
{
    private ArrayList keywords;
    private ArrayList pendingKeywords;
    private Context context;
    /**
     * Number of keywords each nextBatch call returns.
     */
    private int batchSize;
    /**
     * Starts at -1, so the first batch begins at index 0.
     */
    private int cursor;
    
    public KeywordList(Context context, String s)
    {
        super(context);
        keywords = new ArrayList();
        pendingKeywords = new ArrayList();
        batchSize = 10;
        cursor = -1;
        this.context = context;
        setUrl(s);
    }
    
    /**
     * Array entries that are not objects are skipped. Each "key" string goes to pendingKeywords,
     * and keywords is replaced only once the whole array has been read.
     */
    private boolean parseKeywords(JSONArray jsonarray)
    {
        if(jsonarray == null)
            setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
        else
        {
            pendingKeywords.clear();
            for(int i = 0; i < jsonarray.length(); i++)
            {
                JSONObject jsonobject = jsonarray.optJSONObject(i);
                if(jsonobject != null)
                {
                    String s = jsonobject.optString("key");
                    if(s != null)
                        pendingKeywords.add(s);
                }
            }

            keywords.clear();
            keywords.addAll(pendingKeywords);
            return true;
        }
        return false;
    }
    
    /**
     * Needs at least one keyword, or get throws. With 12 keywords the first call returns 0 to 9
     * and the next returns 10, 11, then 0 to 7. With 3 keywords one batch repeats them: 0, 1, 2,
     * 0, 1, 2 and so on.
     */
    public final ArrayList nextBatch()
    {
        ArrayList arraylist = new ArrayList();
        // walk round the keyword list, wrapping to the start at the end
        for(int i = 0; i < batchSize; i++)
        {
            cursor = 1 + cursor;
            if(cursor == keywords.size())
                cursor = 0;
            arraylist.add(keywords.get(cursor));
        }

        return arraylist;
    }
    
    public final boolean loadCache()
    {
        String s = (new KeywordsCache(context)).readCachedString();
        if(s == null)
            return false;
        try
        {
            return parseKeywords(new JSONArray(s));
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return false;
    }
    
    public final boolean loadRemote()
    {
        if(!executeGet())
            return false;
        Object obj = getData();
        // The class test is exact, so a JSON object reply counts as a format error.
        if(!obj.getClass().equals(JSONArray.class))
        {
            setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
            return false;
        }
        JSONArray jsonarray;
        KeywordsCache keywordscache;
        try
        {
            jsonarray = (JSONArray)obj;
            if(!parseKeywords(jsonarray))
                return false;
            keywordscache = new KeywordsCache(context);
            // The cache is written only after a successful parse. Any exception in this block
            // makes the method return false.
            keywordscache.saveString(jsonarray.toString());
        }
        catch(Exception exception)
        {
            return false;
        }
        return true;
    }
    
    public final int getCount()
    {
        return keywords.size();
    }
}
