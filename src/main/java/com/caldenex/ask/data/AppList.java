/*
 * Keeps a list of apps read from a server reply or from a local JSON cache, and answers
 * index-based queries about it. refresh sends a GET, requires a JSON object back, parses it as a
 * remote list and then writes the whole reply to the cache. loadCache parses the cached string as
 * a local list. Both paths go through parseApps, which builds pendingApps and then copies it into
 * apps. The version read from the cache is compared with the server's version to decide whether a
 * remote list is parsed at all.
 */
package com.caldenex.ask.data;

import android.content.Context;

import com.caldenex.android.api.AppShowApi;
import com.caldenex.android.net.ErrorCode;
import com.caldenex.ask.cache.CommonJsonCache;
import com.caldenex.ask.model.UserInfo;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppList extends AppShowApi
{
    private Context context;
    /**
     * Entries callers read by index. Each is a UserInfo whose setters hold app fields: ticket
     * holds the prefixed app id, nickname the name, avatar the icon, gender the download url,
     * mobile the info and email the package.
     */
    private List apps;
    /**
     * Staging list that parseApps fills before it copies everything into apps.
     */
    private List pendingApps;
    private String ownPackage;
    /**
     * Both versions start at -1, so a server reply with a missing version (optInt gives 0) never
     * matches before a cache has been parsed.
     */
    private int localVersion;
    private int remoteVersion;
    
    public AppList(Context context, String s)
    {
        super(context);
        apps = new LinkedList();
        pendingApps = new LinkedList();
        localVersion = -1;
        remoteVersion = -1;
        this.context = context;
        ownPackage = s;
    }
    
    /**
     * Mode 0 is the cache: it records the version and leaves pendingApps as it is. Mode 1 is the
     * server: it returns true with no change when the version equals the cached one, and otherwise
     * clears pendingApps. Either mode returns false, with a format error set, when there is no
     * "list" array.
     */
    private boolean parseApps(JSONObject jsonobject, int i)
    {
        JSONArray jsonarray;
        switch(i)
        {
        case 0:
            localVersion = jsonobject.optInt("version");
            break;
        case 1:
            // same version as the cached list: nothing to update
            if((remoteVersion = jsonobject.optInt("version")) == localVersion)
            	return true;
            pendingApps.clear();
            break;
        }
        jsonarray = jsonobject.optJSONArray("list");
        if(jsonarray == null)
        	setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
        else
        {
            for(int j = 0; j < jsonarray.length(); j++)
            {
                JSONObject jsonobject1 = jsonarray.optJSONObject(j);
                if(jsonobject1 != null)
                {
                    String s = jsonobject1.optString("app_id");
                    if(s != null)
                        s = (new StringBuilder()).append("com.caldenex.").append(s).toString();
                    String s1 = jsonobject1.optString("app_name");
                    String s2 = jsonobject1.optString("app_url_android");
                    String s3 = jsonobject1.optString("app_icon");
                    String s4 = jsonobject1.optString("app_info");
                    String s5 = jsonobject1.optString("app_package");
                    // skip this app itself and entries without a download url
                    if(s != null && (s5 == null || !s5.equals(ownPackage)) && s2 != null && !s2.equals(""))
                    {
                        UserInfo userinfo = new UserInfo();
                        userinfo.setTicket(s);// set app id
                        userinfo.setNickname(s1);
                        userinfo.setAvatar(s3);
                        userinfo.setGender(s2);
                        userinfo.setMobile(s4);
                        userinfo.setEmail(s5);
                        pendingApps.add(userinfo);
                    }
                }
            }

            // apps is replaced only after the whole array has been walked, so a reply without a
            // list leaves the previous entries in place.
            apps.clear();
            apps.addAll(pendingApps);
            return true;
        }
    	return false;
    }
    
    /**
     * Returns the prefixed app id, not the app_package value. An index out of range gives "".
     */
    public final String getPackageName(int i)
    {
        if(i < 0 || i >= apps.size())
            return "";
        else
            return ((UserInfo)apps.get(i)).getTicket();
    }
    
    public final boolean refresh()
    {
        addParam("app", "askforman");
        
        // Any parameters must be in place before executeGet. A failed request returns false
        // without touching the list.
        if(!executeGet())
            return false;
        Object obj = getData();
        // The class test is exact, so a JSONArray or any other reply type counts as a format
        // error.
        if(!obj.getClass().equals(JSONObject.class))
        {
            setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
            return false;
        }
        JSONObject jsonobject;
        CommonJsonCache commonjsoncache;
        jsonobject = (JSONObject)obj;
        if(!parseApps(jsonobject, 1))
            return false;
        // The cache is written after a successful parse, which includes the equal-version case.
        // For example, cached version 5 and server version 5 leave apps unchanged but still
        // rewrite the cache.
        commonjsoncache = new CommonJsonCache(context);
        commonjsoncache.saveString(jsonobject.toString());
        return true;
    }
    
    public final int getCount()
    {
        return apps.size();
    }
    
    public final String getAppName(int i)
    {
        if(i < 0 || i >= apps.size())
            return "";
        else
            return ((UserInfo)apps.get(i)).getNickname();
    }
    
    public final String getIconUrl(int i)
    {
        if(i < 0 || i >= apps.size())
            return "";
        else
            return ((UserInfo)apps.get(i)).getAvatar();
    }
    
    /**
     * Download url, which parseApps stored through setGender.
     */
    public final String getUrl(int i)
    {
        if(i < 0 || i >= apps.size())
            return "";
        else
            return ((UserInfo)apps.get(i)).getGender();
    }
    
    public final String getInfo(int i)
    {
        if(i < 0 || i >= apps.size())
            return "";
        else
            return ((UserInfo)apps.get(i)).getMobile();
    }
    
    /**
     * Returns false when nothing is cached or the cached text is not a valid JSON object. The
     * exception is printed, not rethrown.
     */
    public final boolean loadCache()
    {
        String s = (new CommonJsonCache(context)).readCachedString();
        if(s == null)
            return false;
        try
        {
            return parseApps(new JSONObject(s), 0);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return false;
    }
}
