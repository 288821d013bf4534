/*
 * Loads pages of jokes and caches each page reply under "joke_p_" plus the page number.
 * loadCurrentPage and loadNextPage only fetch: they try the network first, fall back to the cache,
 * and return the JSON object for the caller to pass to parsePage. parsePage builds the joke list
 * that the index getters read. incrementUp and incrementDown change the local counts only.
 */
package com.caldenex.ask.data;

import android.content.Context;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.ask.api.JokeListRequest;
import com.caldenex.ask.cache.JokeCache;
import com.caldenex.ask.model.Joke;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JokeList extends JokeListRequest
{
    /**
     * Starts at 1 and is raised only by loadNextPage.
     */
    protected int page;
    /**
     * Set from the reply's "total" and -1 before any parse. A value of 0 or less means
     * loadNextPage applies no page limit.
     */
    protected int totalPages;
    List jokes;
    private Context context;
    
    public JokeList(Context context)
    {
        super(context);
        jokes = new ArrayList();
        page = 1;
        totalPages = -1;
        this.context = context;
    }
    
    public final int getCount()
    {
        return jokes.size();
    }
    
    public final String getContent(int i)
    {
        if(i < 0 || i >= jokes.size())
            return "";
        else
            return ((Joke)jokes.get(i)).getName();
    }
    
    /**
     * flag true replaces the list and false appends to it. Returns false, with a format error set,
     * when there is no "list" array. id goes to setStart, upnum to setEnd, downnum to setStep,
     * image to setDesc, sharenum to setCount, isdown to setRank and isup to setLevel.
     */
    public final boolean parsePage(JSONObject jsonobject, boolean flag)
    {
        if(flag)
            jokes.clear();
        totalPages = jsonobject.optInt("total");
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
                    String s = jsonobject1.optString("title", "");
                    String s1 = jsonobject1.optString("content", "");
                    String s2 = jsonobject1.optString("image");
                    int j = jsonobject1.optInt("id");
                    int k = jsonobject1.optInt("upnum");
                    int l = jsonobject1.optInt("downnum");
                    int i1 = jsonobject1.optInt("sharenum");
                    int j1 = jsonobject1.optInt("isup", 0);
                    int k1 = jsonobject1.optInt("isdown", 0);
                    Joke joke = new Joke();
                    joke.setStep(l);
                    // text is the title, the content, or both on separate lines
                    if(!s.equals(""))
                    {
                        joke.setName(s);
                        if(!s1.equals(""))
                            joke.setName(s + "\n" + s1);
                    } else
                    if(!s1.equals(""))
                        joke.setName(s1);
                    joke.setEnd(k);
                    joke.setStart(j);
                    joke.setDesc(s2);
                    joke.setCount(i1);
                    joke.setRank(k1);
                    joke.setLevel(j1);
                    jokes.add(joke);
                }
            }

            return true;
        }
        return false;
    }
    
    public final String getImageUrl(int i)
    {
        if(i < 0 || i >= jokes.size())
            return "";
        else
            return ((Joke)jokes.get(i)).getDesc();
    }
    
    public final boolean isLastPage()
    {
        // Before any parse this is 1 >= -1, so it reports the last page.
        return page >= totalPages;
    }
    
    public final int getId(int i)
    {
        if(i < 0 || i >= jokes.size())
            return 0;
        else
            return ((Joke)jokes.get(i)).getStart();
    }
    
    public final int getUpNum(int i)
    {
        if(i < 0 || i >= jokes.size())
            return 0;
        else
            return ((Joke)jokes.get(i)).getEnd();
    }
    
    /**
     * Has no range check, so the index must be valid or the list throws IndexOutOfBoundsException.
     * It adds 1 to the up count and sets the isup flag to 1.
     */
    public final void incrementUp(int i)
    {
        ((Joke)jokes.get(i)).setEnd(1 + ((Joke)jokes.get(i)).getEnd());
        ((Joke)jokes.get(i)).setLevel(1);
    }
    
    public final int getDownNum(int i)
    {
        if(i < 0 || i >= jokes.size())
            return 0;
        else
            return ((Joke)jokes.get(i)).getStep();
    }
    
    /**
     * Has no range check. It adds 1 to the down count and sets the isdown flag to 1.
     */
    public final void incrementDown(int i)
    {
        ((Joke)jokes.get(i)).setStep(1 + ((Joke)jokes.get(i)).getStep());
        ((Joke)jokes.get(i)).setRank(1);
    }
    
    public final int getShareNum(int i)
    {
        if(i < 0 || i >= jokes.size())
            return 0;
        else
            return ((Joke)jokes.get(i)).getCount();
    }
    
    public final int isUp(int i)
    {
        if(i < 0 || i >= jokes.size())
            return 0;
        else
            return ((Joke)jokes.get(i)).getLevel();
    }
    
    public final int isDown(int i)
    {
        if(i < 0 || i >= jokes.size())
            return 0;
        else
            return ((Joke)jokes.get(i)).getRank();
    }
    
    /**
     * The cached text is read before the request. When the request fails, that text is parsed
     * instead, and the result is null when nothing is cached or the text is unreadable. page is
     * never changed here.
     */
    public final JSONObject loadCurrentPage()
    {
        JSONObject jsonobject = null;
        JokeCache jokecache = new JokeCache(context, (new StringBuilder()).append("joke_p_").append(page).toString());
        String s = jokecache.getCachedContent();
        if(!loadPage(page))
        {
            if(s != null)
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
            Object obj = getData();
            // The reply is written to the cache before its type is checked.
            jokecache.saveContent(obj.toString());
            obj.toString();
            if(!obj.getClass().equals(JSONObject.class))
                setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
            else
                jsonobject = (JSONObject)obj;
        }
        return jsonobject;
    }
    
    /**
     * Targets page + 1. For example, with page 2 and totalPages 3 it tries page 3. With page 3 it
     * would try 4, which is out of range, so it returns null and leaves page unchanged.
     */
    public final JSONObject loadNextPage()
    {
        JSONObject jsonobject = null;
        int i = 1 + page;
        JokeCache jokecache = new JokeCache(context, (new StringBuilder()).append("joke_p_").append(i).toString());
        if(totalPages <= 0 || i <= totalPages)
        {
            if(!loadPage(i))
            {
                if(jokecache.getCachePath() != null)
                    try
                    {
                        String s = jokecache.getCachedContent();
                        jsonobject = new JSONObject(s);
                    }
                    catch(Exception exception)
                    {
                        exception.printStackTrace();
                    }
            } else
            {
                Object obj = getData();
                jokecache.saveContent(obj.toString());
                obj.toString();
                if(!obj.getClass().equals(JSONObject.class))
                {
                    setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
                    // A reply that is not an object returns null and leaves page where it is.
                    return jsonobject;
                }
                jsonobject = (JSONObject)obj;
            }
            // page advances once the range check passes, even when the network fails and no cache
            // is found, so the method then returns null.
            page = 1 + page;
        }
        return jsonobject;
    }
}
