/*
 * Asks the server for new-message counters and keeps them in an Article. news is stored as the
 * code, and ask, plus, consult and comment counts as strings in title, url, summary and cover. The
 * getters read those fields, so they return Article's own values until a refresh succeeds.
 */
package com.caldenex.ask.data;

import android.content.Context;

import com.caldenex.ask.api.CheckNewMessageRequest;
import com.caldenex.ask.model.Article;

import org.json.JSONObject;

public final class NoticeCounts extends CheckNewMessageRequest
{
    Article info;
    
    public NoticeCounts(Context context)
    {
        super(context);
        info = new Article();
    }
    
    public final int getNews()
    {
        return info.getCode();
    }
    
    public final String getAskNum()
    {
        return info.getTitle();
    }
    
    public final String getPlusNum()
    {
        return info.getUrl();
    }
    
    public final String getCommentNum()
    {
        return info.getCover();
    }
    
    public final String getConsultNum()
    {
        return info.getSummary();
    }
    
    public final boolean refresh()
    {
        if(!checkNewMessage())
            return false;
        Object obj = getData();
        // A null reply or a reply that is not an object returns false and keeps the earlier
        // values.
        if(obj == null || !obj.getClass().equals(JSONObject.class))
            return false;
        JSONObject jsonobject = (JSONObject)obj;
        int i;
        String s;
        // Each missing key falls back to 0 for news and to "0" for the string counts.
        if(jsonobject.has("news"))
            i = jsonobject.optInt("news");
        else
            i = 0;
        if(jsonobject.has("ask_num"))
            s = jsonobject.optString("ask_num", "0");
        else
            s = "0";
        String s1;
        if(jsonobject.has("plus_num"))
            s1 = jsonobject.optString("plus_num", "0");
        else
            s1 = "0";
        String s2;
        if(jsonobject.has("consult_num"))
            s2 = jsonobject.optString("consult_num", "0");
        else
            s2 = "0";
        String s3;
        Article article;
        if(jsonobject.has("comment_num"))
            s3 = jsonobject.optString("comment_num", "0");
        else
            s3 = "0";
        // Fields are overwritten only after every key has been read, so they change together.
        article = info;
        article.setCode(i);
        info.setTitle(s);
        info.setUrl(s1);
        info.setSummary(s2);
        info.setCover(s3);
        return true;
    }
}
